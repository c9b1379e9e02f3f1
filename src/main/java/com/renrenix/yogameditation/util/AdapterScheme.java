/*
 * Lists Scheme entries by bold name. The icon is a bird when the type contains "frase" and a meme
 * otherwise. Tapping anywhere on the row, when online, asks DetailActivity to show a dialog for
 * that entry along with the whole list; offline it shows the no-connection message. Night mode
 * comes from default preferences on each row build.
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
import java.util.Random;

public class AdapterScheme extends ArrayAdapter<Scheme> {

    ArrayList<Scheme> items = new ArrayList<>();
    boolean connected = false;
    boolean type_ad = false;
    AdapterScheme adapter = this;
    private final Activity context;
    Typeface custom_font;
    public SharedPreferences sp;

    public AdapterScheme(Activity context, ArrayList<Scheme> items)
    {
        super(context, R.layout.list_letras, items);
        this.context = context;
        custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        connected = PathsAndUtils.isOnline(context);
        // Random choice made once per adapter instance.
        type_ad = new Random().nextBoolean();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_letras, null, true);

        ((TextView) rowView.findViewById(R.id.tv_letra)).setTypeface(custom_font, Typeface.BOLD);
        ((TextView) rowView.findViewById(R.id.tv_letra)).setText(String.valueOf(items.get(position).name));

        // Substring match, so any type containing "frase" (e.g. "frases") gets the bird icon.
        if(items.get(position).type.contains("frase")){
            ((ImageView) rowView.findViewById(R.id.img_icon)).setImageDrawable(context.getResources().getDrawable(R.drawable.bird));
        }else {
            ((ImageView) rowView.findViewById(R.id.img_icon)).setImageDrawable(context.getResources().getDrawable(R.drawable.meme));
        }

        // Unlike the other lists, the listener sits on the whole row. It casts the context to
        // DetailActivity, so only that activity can host this adapter.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time, not taken from the constructor's snapshot.
                if(PathsAndUtils.isOnline(context)) {
                    ((DetailActivity) context).showDialogScheme(items.get(position),items);
                }else{
                    DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message),context);
                }
            }
        });
        // White text on the grey background when night mode is on; otherwise the layout colours
        // stay.
        if(sp.getBoolean("night_mode",false)) {
            ((TextView) rowView.findViewById(R.id.tv_letra)).setTextColor(context.getResources().getColor(R.color.white));
            rowView.setBackgroundColor(context.getResources().getColor(R.color.grey_high));
        }
        rowView.setAlpha(0.92f);

        return rowView;
    }
}
