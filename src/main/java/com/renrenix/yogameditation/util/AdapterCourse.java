/*
 * Renders Video entries as course rows. Each row shows the title when it is non-empty and
 * otherwise the name, uses the course icon, and can switch to a larger font from a preference.
 * Entries with a non-negative position get a tap that makes DetailActivity jump to that list
 * position. A fresh row is inflated from R.layout.list_letras on every call.
 */
package com.renrenix.yogameditation.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import java.util.Random;

public class AdapterCourse extends ArrayAdapter<Video> {

    ArrayList<Video> items = new ArrayList<>();
    boolean ad_placed = false;
    int selected_pos = 4;
    boolean connected = false;
    int img_dimen = 0;
    boolean type_ad = false;
    AdapterCourse adapter = this;
    private final Activity context;
    Typeface custom_font;
    public SharedPreferences sp;

    public AdapterCourse(Activity context, ArrayList<Video> items)
    {
        super(context, R.layout.list_letras, items);
        this.context = context;
        custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        // Pixel size of the icon dimension; getDimensionPixelOffset truncates the fractional part.
        img_dimen = context.getResources().getDimensionPixelOffset(R.dimen.icon_dimen);
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        connected = PathsAndUtils.isOnline(context);
        // Chosen at random once per adapter instance.
        type_ad = new Random().nextBoolean();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_letras, null, true);
        // With an empty list the inflated row is returned unfilled.
        if(items.size()>0) {
            rowView.findViewById(R.id.list_image).setBackgroundColor(Color.WHITE);
            ((TextView) rowView.findViewById(R.id.tv_letra)).setTypeface(custom_font);
            ((TextView) rowView.findViewById(R.id.tv_letra)).setText(String.valueOf(items.get(position).name));
            if (sp.getBoolean("use_higher_font", false)) {
                // getDimension returns pixels, and dividing by density gives the value passed to
                // setTextSize, which reads it as sp; e.g. 24px at density 1.5 gives 16.
                float fontsize = context.getResources().getDimension(R.dimen.textSizeInfo) / context.getResources().getDisplayMetrics().density;
                ((TextView) rowView.findViewById(R.id.tv_letra)).setTextSize(fontsize);
            }
            ((TextView) rowView.findViewById(R.id.tv_letra_views)).setTypeface(custom_font);

            // A negative position means no listener is attached, so the row ignores taps.
            // Otherwise the stored index is passed to DetailActivity.goto_list_position, and the
            // context must be a DetailActivity.
            if (items.get(position).position >= 0) {
                rowView.findViewById(R.id.list_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DetailActivity) context).goto_list_position(items.get(position).position);
                    }
                });
            }

            // A non-empty title replaces the name set above. A null title throws here.
            if (items.get(position).title.length() > 0) {
                ((TextView) rowView.findViewById(R.id.tv_letra)).setText(String.valueOf(items.get(position).title));
            }

            ImageView img = rowView.findViewById(R.id.img_icon);
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.course));
        }

        return rowView;
    }
}
