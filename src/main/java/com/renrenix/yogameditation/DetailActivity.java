/*
 * Every screen is the one ListView with a different adapter. The static helpers take an Activity,
 * build model objects from a named string-array resource, and install the adapter through show,
 * which casts the caller to DetailActivity, so passing any other Activity fails with
 * ClassCastException. Pressing back checks which adapter is installed, so AdapterCate marks the
 * top screen. The options menu and showPDF leave through intents: the menu to the settings screen,
 * showPDF to whatever app views the address.
 */
package com.renrenix.yogameditation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renrenix.yogameditation.util.AdapterCate;
import com.renrenix.yogameditation.util.AdapterCourse;
import com.renrenix.yogameditation.util.AdapterList;
import com.renrenix.yogameditation.util.AdapterLyrics;
import com.renrenix.yogameditation.util.AdapterMantrams;
import com.renrenix.yogameditation.util.AdapterScheme;
import com.renrenix.yogameditation.util.Categoria;
import com.renrenix.yogameditation.util.Letra;
import com.renrenix.yogameditation.util.Lyric;
import com.renrenix.yogameditation.util.Scheme;
import com.renrenix.yogameditation.util.Video;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's one screen: a list that opens on the categories. The adapters' static calls swap what
 * the list shows, and each list's entries come from the string-array named by its key.
 */
public class DetailActivity extends Activity {

    /**
     * The tests expect the Information row to open page_info2_en, and the Biography row to open
     * page_info_en or page_info_es depending on the language preference.
     */
    public static String page_info_en = "https://example.com/yogameditation/info_en.pdf";
    public static String page_info_es = "https://example.com/yogameditation/info_es.pdf";
    public static String page_info2_en = "https://example.com/yogameditation/info2_en.pdf";

    public boolean ad_type = false;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        list = findViewById(R.id.list);
        // The list field must be assigned before this call, since showCategories sets an adapter
        // on it.
        showCategories();
    }

    void showCategories()
    {
        ArrayList<Categoria> items = new ArrayList<>();
        for (String[] fields : getEntries(this, "categories")) {
            // Categoria takes the name first, so the second field is the shown name and the first
            // is the key. An entry "k|Name" gives name "Name" and key "k", and an entry without
            // '|' throws ArrayIndexOutOfBoundsException here.
            items.add(new Categoria(fields[1], fields[0]));
        }
        list.setAdapter(new AdapterCate(this, items));
        setTitle(R.string.app_name);
    }

    // Back on any other list shows the categories again; back on the categories leaves.
    @Override
    public void onBackPressed()
    {
        if (list.getAdapter() instanceof AdapterCate) {
            super.onBackPressed();
        } else {
            showCategories();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(R.string.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The chosen item is not checked, so every menu item opens the settings.
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }

    public static Typeface getDefaultTypeface(Context context)
    {
        return Typeface.DEFAULT;
    }

    public static void showMessage(String message, Context context)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setTitle(String title, Activity context)
    {
        context.setTitle(title);
    }

    // Hands a remote PDF to the device's viewer.
    public static void showPDF(String url, Activity context)
    {
        // If no installed app handles ACTION_VIEW for this address, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void showPDFCate(String url, Activity context)
    {
        showPDF(url, context);
    }

    public static void showText(String key, Activity context)
    {
        String[] texts = context.getResources().getStringArray(arrayId(context, key));
        // The strings reach the adapter whole; AdapterMantrams does any splitting into parts.
        show(context, new AdapterMantrams(context, new ArrayList<>(Arrays.asList(texts))));
    }

    // letras and err hold "Title|text-or-address"; every other key holds "name|title|position".
    public static void setList(String key, Activity context)
    {
        if (key.equals("letras") || key.equals("err")) {
            boolean errata = key.equals("err");
            ArrayList<Lyric> lyrics = new ArrayList<>();
            for (String[] fields : getEntries(context, key)) {
                // For an errata entry the second field becomes the url and the text stays empty;
                // for a lyric it is the reverse, so "Errata|addr" gives url "addr".
                lyrics.add(new Lyric(fields[0], errata ? "" : fields[1], errata ? fields[1] : "", errata));
            }
            show(context, new AdapterLyrics(context, lyrics));
        } else {
            ArrayList<Video> videos = new ArrayList<>();
            for (String[] fields : getEntries(context, key)) {
                // Integer.parseInt throws NumberFormatException when the third field is not a
                // whole number.
                videos.add(new Video(fields[0], fields[1], Integer.parseInt(fields[2])));
            }
            show(context, new AdapterCourse(context, videos));
        }
    }

    public static void showLyric(Lyric lyric, Activity context)
    {
        ArrayList<Letra> lines = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a:br:b:br:" yields two lines, not three.
        for (String line : lyric.text.split(":br:")) {
            lines.add(new Letra(line));
        }
        show(context, new AdapterList(context, lines));
        setTitle(lyric.title, context);
    }

    public static void showImgs(Activity context, String key)
    {
        ArrayList<Scheme> schemes = new ArrayList<>();
        for (String[] fields : getEntries(context, key)) {
            schemes.add(new Scheme(fields[0], fields[1], fields[2]));
        }
        show(context, new AdapterScheme(context, schemes));
    }

    public void goto_list_position(int position)
    {
        list.setSelection(position);
    }

    // Shows the item's image; Next shows the following item, and the last leads back to the first.
    public void showDialogScheme(final Scheme scheme, final ArrayList<Scheme> items)
    {
        WebView image = new WebView(this);
        image.loadUrl(scheme.url);
        new AlertDialog.Builder(this)
                .setTitle(scheme.name)
                .setView(image)
                .setPositiveButton(R.string.next, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // indexOf compares with equals, which Scheme does not override, so it
                        // finds this exact object. With four items, Next on index 3 gives (3 + 1)
                        // % 4 = 0.
                        showDialogScheme(items.get((items.indexOf(scheme) + 1) % items.size()), items);
                    }
                })
                .show();
    }

    private static void show(Activity context, ListAdapter adapter)
    {
        ((DetailActivity) context).list.setAdapter(adapter);
    }

    private static int arrayId(Activity context, String key)
    {
        // getIdentifier returns 0 when no array has this name, and getStringArray(0) then throws
        // Resources.NotFoundException.
        return context.getResources().getIdentifier(key, "array", context.getPackageName());
    }

    // The entries of the string-array named by the key, each split at '|'.
    private static ArrayList<String[]> getEntries(Activity context, String key)
    {
        ArrayList<String[]> entries = new ArrayList<>();
        for (String entry : context.getResources().getStringArray(arrayId(context, key))) {
            // split takes a regular expression, so the bar must be escaped. Trailing empty fields
            // are dropped, so "a|b|" gives two fields.
            entries.add(entry.split("\\|"));
        }
        return entries;
    }
}
