/*
 * Shows each Letra as a row with its letra text in the shared typeface, the small app icon and 89%
 * opacity. No click listener is set on the row. A new row is inflated from R.layout.list_letras on
 * every call, and the passed view is not reused.
 */
package com.renrenix.yogameditation.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenix.yogameditation.DetailActivity;
import com.renrenix.yogameditation.R;

import java.util.ArrayList;

public class AdapterList extends ArrayAdapter<Letra> {

    ArrayList<Letra> items = new ArrayList<>();
    AdapterList adapter = this;
    private final Activity context;
    Typeface custom_font;
    public SharedPreferences sp;

    public AdapterList(Activity context, ArrayList<Letra> items)
    {
        super(context, R.layout.list_letras, items);
        this.context = context;
        custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        // Kept for parity with the sibling adapters; getView here reads no preference.
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_letras, null, true);

        ((TextView) rowView.findViewById(R.id.tv_letra)).setTypeface(custom_font);
        ((TextView) rowView.findViewById(R.id.tv_letra)).setText(String.valueOf(items.get(position).letra));

        ImageView img = rowView.findViewById(R.id.img_icon);
        img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_small));

        // Slight transparency, matching the category rows.
        rowView.setAlpha(0.89f);

        return rowView;
    }
}
