/*
 * Lists Lyric entries by title. A tap on an errata entry opens its url as a PDF when online and
 * shows the no-connection message otherwise. Any other entry is passed whole to
 * DetailActivity.showLyric. The constructor resets the "error_pdf" preference and reads
 * "first_pos_list". Each row reads "night_mode" when built and switches to white text, a grey
 * background and a negative color filter on the icon.
 */
package com.renrenix.yogameditation.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.ColorMatrixColorFilter;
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
import com.renrenix.yogameditation.ads.UtilDuhnn;

import java.util.ArrayList;

public class AdapterLyrics extends ArrayAdapter<Lyric> {

    ArrayList<Lyric> items = new ArrayList<>();
    int first_pos = 10;
    AdapterLyrics adapter = this;
    private final Activity context;
    Typeface custom_font;
    public SharedPreferences sp;

    public AdapterLyrics(Activity context, ArrayList<Lyric> items)
    {
        super(context, R.layout.list_cate, items);
        this.context = context;
        custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() writes synchronously, so the flag is already false before any row is built. It
        // is reset each time one of these adapters is created.
        sp.edit().putBoolean("error_pdf",false).commit();
        // Falls back to 10 when the preference has never been stored.
        first_pos = sp.getInt("first_pos_list",10);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_cate, null, true);
        ((TextView) rowView.findViewById(R.id.tv_cate)).setTypeface(custom_font);
        ((TextView) rowView.findViewById(R.id.tv_cate)).setText(items.get(position).title);

        rowView.findViewById(R.id.list_image).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The errata flag decides the route. Connectivity is checked at tap time, not
                // cached.
                if(items.get(position).errata)
                {
                    if(PathsAndUtils.isOnline(context)) {
                        DetailActivity.showPDF(items.get(position).url, context);
                    }else{
                        DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message),context);
                    }
                }else{
                    DetailActivity.showLyric(items.get(position),context);
                }
            }
        });
        // Read per row, so a changed preference shows on rows built afterwards. The NEGATIVE
        // matrix from UtilDuhnn inverts the icon colours.
        if(sp.getBoolean("night_mode",false)) {
            ((TextView) rowView.findViewById(R.id.tv_cate)).setTextColor(context.getResources().getColor(R.color.white));
            rowView.setBackgroundColor(context.getResources().getColor(R.color.grey_high));
            ((ImageView) rowView.findViewById(R.id.img)).setColorFilter(new ColorMatrixColorFilter(UtilDuhnn.NEGATIVE));
        }
        rowView.setAlpha(0.93f);
        return rowView;
    }
}
