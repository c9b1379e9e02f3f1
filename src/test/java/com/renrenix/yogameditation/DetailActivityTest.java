/*
 * Drives DetailActivity through the rows its adapters render. Before each test, launch builds a
 * fresh activity; row asks the current adapter for a newly built view; tap clicks that view's
 * list_image to move to another screen. Results are read from row texts and icons, the title, the
 * queue of started intents, the latest toast and the latest dialog. goOffline and setLanguage
 * change state held by the application, not the activity, so they act on rows built after the
 * call.
 */
package com.renrenix.yogameditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrenix.yogameditation.util.AdapterCate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    // rows of the category list
    static final int INFO = 0, BIO = 1, MANTRAMS = 2, LETRAS = 3, ERR = 4, VIDEOS = 5, IMAGES = 6;

    DetailActivity activity;
    ListView list;

    @Before
    public void launch()
    {
        activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    View row(int position)
    {
        // Passing null as convertView makes the adapter inflate and bind a new row on each call,
        // so a row fetched after a screen change reflects the new adapter.
        return list.getAdapter().getView(position, null, list);
    }

    void tap(int position)
    {
        // Category and list screens react to a click on the row's list_image view, not on the list
        // item.
        row(position).findViewById(R.id.list_image).performClick();
    }

    String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    int icon(View row, int id)
    {
        // The shadow records which drawable resource the icon came from, so icons are compared by
        // resource id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void goOffline()
    {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, PathsAndUtils.isOnline reports false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void setLanguage(String language)
    {
        // commit writes synchronously, so the adapters see the new language at once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("language", language).commit();
    }

    String viewed()
    {
        // Each call removes one intent from the queue, so consecutive calls see consecutive
        // launches. An empty queue gives null, and getAction then fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    void assertNoConnectionMessage()
    {
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.no_connection_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoriesShowNamesIconsAndTheAdOnTheFourthRow()
    {
        String[] names = {"Information", "Biography", "Mantras", "Chant lyrics", "Errata", "Video course", "Quotes and images"};
        assertEquals(names.length, list.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(i), R.id.tv_cate));
            int ads = ((LinearLayout) row(i).findViewById(R.id.layout_container)).getChildCount();
            // Only index 3, the fourth row, has an ad in its container; every other container is
            // empty.
            assertEquals(i == 3 ? 1 : 0, ads);
        }
        assertEquals(R.drawable.text, icon(row(INFO), R.id.img));
        assertEquals(R.drawable.icon_small, icon(row(BIO), R.id.img));
        assertEquals(R.drawable.mantrams, icon(row(MANTRAMS), R.id.img));
        assertEquals(R.drawable.video, icon(row(VIDEOS), R.id.img));
        assertEquals(R.drawable.quotes, icon(row(IMAGES), R.id.img));
    }

    @Test
    public void offlineNoCategoryRowHoldsAnAd()
    {
        goOffline();
        // The activity is launched again after going offline, so its categories are built with no
        // network.
        launch();
        for (int i = 0; i < list.getCount(); i++) {
            assertEquals(0, ((LinearLayout) row(i).findViewById(R.id.layout_container)).getChildCount());
        }
    }

    @Test
    public void backShowsTheCategoriesAgainThenLeaves()
    {
        tap(MANTRAMS);
        assertEquals("Mantras", activity.getTitle().toString());
        activity.onBackPressed();
        assertTrue(list.getAdapter() instanceof AdapterCate);
        // The first back only swaps the adapter, so the activity stays. The second reaches
        // super.onBackPressed and finishes it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoAndBiographyOpenTheirPdfs()
    {
        tap(INFO);
        assertEquals(DetailActivity.page_info2_en, viewed());
        assertEquals("Information", activity.getTitle().toString());
        tap(BIO);
        assertEquals(DetailActivity.page_info_en, viewed());
        setLanguage("es");
        tap(BIO);
        assertEquals(DetailActivity.page_info_es, viewed());
    }

    @Test
    public void offlineBiographyShowsTheNoConnectionMessage()
    {
        goOffline();
        tap(BIO);
        assertNoConnectionMessage();
    }

    @Test
    public void mantrasSplitAtTheColonInEnglish()
    {
        tap(MANTRAMS);
        View om = row(0);
        assertEquals("Om", text(om, R.id.tv_cate));
        assertEquals("the sound of the universe", text(om, R.id.tv_cate2));
        assertEquals(View.VISIBLE, om.findViewById(R.id.tv_cate2).getVisibility());
        // In English a mantra splits at its colon. Row 4 has no second part, so its second text is
        // hidden. Of rows 6 and 7, only row 7 holds an ad.
        assertEquals("lead me from the unreal to the real,\nfrom darkness to light", text(row(3), R.id.tv_cate2));
        assertEquals(View.GONE, row(4).findViewById(R.id.tv_cate2).getVisibility());
        View seventh = row(7);
        assertEquals(View.VISIBLE, seventh.findViewById(R.id.ad_container).getVisibility());
        assertEquals(1, ((LinearLayout) seventh.findViewById(R.id.ad_container)).getChildCount());
        assertEquals(View.GONE, row(6).findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void mantrasSplitAtTheParenthesisOrLineBreakInSpanish()
    {
        setLanguage("es");
        tap(MANTRAMS);
        // In Spanish the split falls at the parenthesis or at a line break, and either one stays
        // with the second part. A colon does not split, so row 0 keeps the whole string and hides
        // its second text.
        assertEquals("Om Namah Shivaya ", text(row(4), R.id.tv_cate));
        assertEquals("(me inclino ante Shiva)", text(row(4), R.id.tv_cate2));
        assertEquals("Asato Ma Sadgamaya:lead me from the unreal to the real,", text(row(3), R.id.tv_cate));
        assertEquals("\nfrom darkness to light", text(row(3), R.id.tv_cate2));
        assertEquals("Om:the sound of the universe", text(row(0), R.id.tv_cate));
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_cate2).getVisibility());
    }

    @Test
    public void lyricsListTheirTitlesAndATapShowsTheLines()
    {
        tap(LETRAS);
        assertEquals("Om Namah Shivaya", text(row(0), R.id.tv_cate));
        assertEquals("Hare Krishna", text(row(1), R.id.tv_cate));
        tap(0);
        // The lyric's text splits at ":br:" into three lines, and the title switches to the
        // lyric's.
        assertEquals(3, list.getCount());
        assertEquals("Om Namah Shivaya", text(row(0), R.id.tv_letra));
        assertEquals("Shivaya Namah Om", text(row(1), R.id.tv_letra));
        assertEquals("Om Namah Shivaya", activity.getTitle().toString());
    }

    @Test
    public void errataOpenTheirPdfOnlineOnly()
    {
        tap(ERR);
        tap(0);
        assertEquals("https://example.com/yogameditation/errata_lyrics.pdf", viewed());
        goOffline();
        // Tapped offline, the same errata row starts nothing and shows the message.
        tap(0);
        assertNoConnectionMessage();
    }

    @Test
    public void courseIndexRowsSelectTheirLesson()
    {
        tap(VIDEOS);
        assertEquals("Lesson 1: Breathing", text(row(0), R.id.tv_letra));
        assertEquals("Breathing: sit tall, breathe in for four counts and out for six", text(row(3), R.id.tv_letra));
        assertEquals(R.drawable.course, icon(row(3), R.id.img_icon));
        tap(1);
        // Tapping row 1 selects list position 4, and row 3 gets no click listener at all.
        assertEquals(4, list.getSelectedItemPosition());
        assertFalse(row(3).findViewById(R.id.list_image).hasOnClickListeners());
    }

    @Test
    public void imagesShowTheirIconsAndADialogThatMovesOn()
    {
        tap(IMAGES);
        assertEquals(R.drawable.bird, icon(row(0), R.id.img_icon));
        assertEquals(R.drawable.meme, icon(row(3), R.id.img_icon));
        // Image rows respond to a click on the whole row, unlike category rows.
        row(3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Downward cat", shadowOf(dialog).getTitle().toString());
        assertEquals("https://example.com/yogameditation/images/downward_cat.png", shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's listener runs through a message on the main looper, so the looper is idled
        // before the next dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Breathe", shadowOf(dialog).getTitle().toString());
        assertEquals("https://example.com/yogameditation/images/breathe.png", shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
    }

    @Test
    public void offlineImagesShowTheNoConnectionMessage()
    {
        tap(IMAGES);
        goOffline();
        row(0).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNoConnectionMessage();
        activity.onBackPressed();
        // reset clears the earlier toast, so the check that follows sees only the toast from
        // tapping the Images category offline, which also leaves the categories in place.
        ShadowToast.reset();
        tap(IMAGES);
        assertTrue(list.getAdapter() instanceof AdapterCate);
        assertNoConnectionMessage();
    }
}
