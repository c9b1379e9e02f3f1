/*
 * Renders mantram strings, splitting each into a main line and an optional smaller second line.
 * The split depends on the stored language, and ":br:" markers become line breaks. A banner ad is
 * shown in the row three before the stored "first_pos_list" value. Font size and night-mode
 * colours also come from default preferences, read each time a row is built. Rows are inflated
 * from R.layout.list_mantrams, even though the superclass is given list_cate.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenix.yogameditation.DetailActivity;
import com.renrenix.yogameditation.R;
import com.renrenix.yogameditation.ads.AdsDuhnn;

import java.util.ArrayList;

public class AdapterMantrams extends ArrayAdapter<String> {

    ArrayList<String> items = new ArrayList<>();
    int ad_position = 17;
    int first_pos = 10;
    AdapterMantrams adapter = this;
    private final Activity context;
    Typeface custom_font;
    public SharedPreferences sp;

    public AdapterMantrams(Activity context, ArrayList<String> items)
    {
        super(context, R.layout.list_cate, items);
        this.context = context;
        custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Synchronous commit resets the flag before any row is drawn.
        sp.edit().putBoolean("error_pdf",false).commit();
        // Defaults to 10, which puts the ad row at position 7.
        first_pos = sp.getInt("first_pos_list",10);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_mantrams, null, true);

        if(items.size()>0) {
            String text = items.get(position);
            String secondText = "";
            try {
                // For any language but "es", the split is at the first colon and the colon itself
                // is dropped; e.g. "Om Namah:Peace" gives "Om Namah" and "Peace".
                if (!sp.getString("language", "en").equals("es")) {
                    if (items.get(position).contains(":")) {
                        secondText = items.get(position).substring(items.get(position).indexOf(":") + 1);
                        text = items.get(position).substring(0, items.get(position).indexOf(":"));
                    }
                }else{
                    // For "es", the split is before the first "(" and the parenthesis is kept in
                    // the second line; e.g. "Om (paz)" gives "Om " and "(paz)". Otherwise the
                    // split is at the first ":br:", whose marker later becomes the second line's
                    // leading newline.
                    if (items.get(position).contains("(")) {
                        secondText = items.get(position).substring(items.get(position).indexOf("("));
                        text = items.get(position).substring(0, items.get(position).indexOf("("));
                    }else if(items.get(position).contains(":br:")){
                        secondText = items.get(position).substring(items.get(position).indexOf(":br:"));
                        text = items.get(position).substring(0, items.get(position).indexOf(":br:"));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Markers are replaced only after splitting, so ":br:" can still serve as a split
            // point above.
            text = text.replace(":br:","\n");
            secondText = secondText.replace(":br:","\n");

            ((TextView) rowView.findViewById(R.id.tv_cate)).setTypeface(custom_font);
            ((TextView) rowView.findViewById(R.id.tv_cate)).setText(text);

            // The second TextView is shown and filled only when the split produced something.
            if(secondText.length() > 0) {
                rowView.findViewById(R.id.tv_cate2).setVisibility(View.VISIBLE);
                ((TextView) rowView.findViewById(R.id.tv_cate2)).setTypeface(custom_font);
                ((TextView) rowView.findViewById(R.id.tv_cate2)).setText(secondText);
            }
            if(sp.getBoolean("use_higher_font",false)) {
                // Pixel dimensions are divided by density before setTextSize, as in the course
                // rows, giving larger sizes for both lines.
                float fontsize = context.getResources().getDimension(R.dimen.paddingButton2) / context.getResources().getDisplayMetrics().density;
                ((TextView) rowView.findViewById(R.id.tv_cate)).setTextSize(fontsize);
                float fontsize2 = context.getResources().getDimension(R.dimen.textdimen) / context.getResources().getDisplayMetrics().density;
                ((TextView) rowView.findViewById(R.id.tv_cate2)).setTextSize(fontsize2);
            }
            // ad banner a few rows before the stored first position
            if(position == first_pos-3){
                // The container is made visible and an ad is requested every time this row is
                // rebuilt.
                LinearLayout adContainer = rowView.findViewById(R.id.ad_container);
                adContainer.setVisibility(View.VISIBLE);
                new AdsDuhnn().showAdDuhnn(context,adContainer);
            }
            // Both lines turn white on the grey background.
            if(sp.getBoolean("night_mode",false)) {
                ((TextView) rowView.findViewById(R.id.tv_cate)).setTextColor(context.getResources().getColor(R.color.white));
                ((TextView) rowView.findViewById(R.id.tv_cate2)).setTextColor(context.getResources().getColor(R.color.white));
                rowView.setBackgroundColor(context.getResources().getColor(R.color.grey_high));
            }
        }
        rowView.setAlpha(0.94f);
        return rowView;
    }
}
