/*
 * Builds the rows of a category list. Each Categoria becomes a row showing its name in bold and an
 * icon chosen from its key_cate. A tap on the row routes on key_cate to DetailActivity's static
 * helpers (PDF pages, text, sub-lists or image views) and then sets the title to the category
 * name. Connectivity is sampled once in the constructor to decide whether row 3 hosts an ad, while
 * the taps that load remote content call PathsAndUtils.isOnline again at click time. Every getView
 * call inflates a new row from R.layout.list_cate and ignores the passed view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenix.yogameditation.DetailActivity;
import com.renrenix.yogameditation.R;
import com.renrenix.yogameditation.ads.AdsDuhnn;

import java.util.ArrayList;

public class AdapterCate extends ArrayAdapter<Categoria> {

    /**
     * Holds the same list reference that is handed to the superclass, so positions from getView
     * index the entries that back the adapter's count.
     */
    ArrayList<Categoria> items = new ArrayList<>();
    /**
     * Snapshot taken at construction; the ad decision in getView reflects connectivity when the
     * adapter was built, not when a row is drawn.
     */
    boolean connected = false;
    AdapterCate adapter = this;
    /**
     * Must be a DetailActivity when online, because building row 3 casts it to set ad_type;
     * another Activity there throws ClassCastException.
     */
    private final Activity context;
    Typeface custom_font;
    public SharedPreferences sp;

    public AdapterCate(Activity context, ArrayList<Categoria> items)
    {
        super(context, R.layout.list_cate, items);
        this.context = context;
        custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        connected = PathsAndUtils.isOnline(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_cate, null, true);
        ((TextView) rowView.findViewById(R.id.tv_cate)).setTypeface(custom_font, Typeface.BOLD);
        ((TextView) rowView.findViewById(R.id.tv_cate)).setText(items.get(position).name);
        // Captured for the icon choice below; the click handler re-reads items.get(position) at
        // tap time instead.
        final String key_cate = items.get(position).key_cate;

        rowView.findViewById(R.id.list_image).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Branches are tested in order and the first match wins, so "info" always opens
                // page_info2_en, and only "bio" reaches the language check below.
                if(items.get(position).key_cate.equals("info"))
                {
                    if(PathsAndUtils.isOnline(context)) {
                        DetailActivity.showPDFCate(DetailActivity.page_info2_en, context);
                    }else{
                        DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message),context);
                    }
                }else if(items.get(position).key_cate.equals("bio") || items.get(position).key_cate.equals("info")) {
                    if(PathsAndUtils.isOnline(context)) {
                        // Only the stored language "es" selects the Spanish page; any other value,
                        // or a missing key (defaulting to "en"), gives the English one.
                        if(PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en").equals("es")) {
                            DetailActivity.showPDFCate(DetailActivity.page_info_es, context);
                        }else {
                            DetailActivity.showPDFCate(DetailActivity.page_info_en, context);
                        }
                    }else{
                        DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message),context);
                    }
                }else if(items.get(position).key_cate.equals("disc"))
                {
                    DetailActivity.showText(items.get(position).key_cate,context);
                }else if(items.get(position).key_cate.equals("err")
                        || items.get(position).key_cate.equals("letras")
                        ||items.get(position).key_cate.equals("docu")
                        || items.get(position).key_cate.contains("videos")
                        || items.get(position).key_cate.equals("audio"))
                {
                    // "videos" is matched with contains while the others need equality, so keys
                    // such as "videos2" to "videos4" also open a list here.
                    DetailActivity.setList(items.get(position).key_cate,context);
                }else if(items.get(position).key_cate.contains("images")) {
                    // contains matches both "images" and "images2"; loading them needs a
                    // connection, checked at the moment of the tap.
                    if(PathsAndUtils.isOnline(context)) {
                        DetailActivity.showImgs(context, items.get(position).key_cate);
                    }else{
                        DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message),context);
                    }
                }else if(items.get(position).key_cate.equals("mantrams")){
                    DetailActivity.showText(items.get(position).key_cate,context);
                }else if(items.get(position).key_cate.contains("cantaor")){
                    DetailActivity.setList(items.get(position).key_cate,context);
                }
                // Runs after every branch, including the offline message and keys that match
                // nothing, so the title always changes to the tapped category's name.
                DetailActivity.setTitle(items.get(position).name,context);
            }
        });

        ImageView img = rowView.findViewById(R.id.img);
        // Exact matches pick the icon, e.g. "videos3" gets video3; a key that matches no branch
        // keeps whatever drawable the layout defines. The first matching branch wins.
        if(key_cate.equals("videos")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.video));
        }else if(key_cate.equals("videos2")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.video2));
        }else if(key_cate.equals("videos3")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.video3));
        }else if(key_cate.equals("videos4")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.video4));
        }else if(key_cate.equals("images")){
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.quotes));
        }else if(key_cate.equals("images2")){
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.meme));
        }else if(key_cate.equals("docu")){
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.video2));
        }else if(key_cate.equals("mantrams")){
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.mantrams));
        }else if(key_cate.equals("bio")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_small));
        }else if(key_cate.equals("docu") || key_cate.equals("info")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.text));
        }

        // the fourth row hosts an ad when online
        if(connected && position == 3) {
            ((DetailActivity) context).ad_type = true;
            // ad_type was flagged on the activity just above; the ad then goes into this row's
            // layout_container. Because rows are rebuilt on every getView call, showAdDuhnn runs
            // again each time row 3 is redrawn.
            LinearLayout adview = rowView.findViewById(R.id.layout_container);
            new AdsDuhnn().showAdDuhnn(context,adview);
        }
        // Partial opacity lets the list background show through each row.
        rowView.setAlpha(0.89f);
        return rowView;
    }
}
