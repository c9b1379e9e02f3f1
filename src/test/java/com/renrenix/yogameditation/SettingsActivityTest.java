/*
 * Follows the settings path from end to end. The menu's one item yields an intent, and
 * SettingsActivity is built from that intent. Preference rows 0 and 2 are clicked to turn on night
 * mode and to pick Spanish from the language dialog, and both activities read the same default
 * SharedPreferences. The DetailActivity built first is then checked for night colours on a mantra
 * row and for a negative colour filter on a lyric icon.
 */
package com.renrenix.yogameditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void nightModeRecoloursTheListsAndSpanishIsStored()
    {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.getItem(0);
        assertEquals("Settings", item.getTitle().toString());
        activity.onOptionsItemSelected(item);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(settings);
        // Row 0 of the preference list is the night_mode checkbox, and the click turns it on.
        shadowOf(settings.getListView()).performItemClick(0);
        assertTrue(sp.getBoolean("night_mode", false));
        shadowOf(settings.getListView()).performItemClick(2);
        // The language dialog is shown through the main looper, so the looper is idled before the
        // dialog is fetched; its item 1 stores "es".
        shadowOf(Looper.getMainLooper()).idle();
        ListView languages = ShadowAlertDialog.getLatestAlertDialog().getListView();
        shadowOf(languages).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("es", sp.getString("language", "en"));

        ListView list = activity.findViewById(R.id.list);
        // MANTRAMS is a category row index, so this click opens the mantras list.
        list.getAdapter().getView(DetailActivityTest.MANTRAMS, null, list).findViewById(R.id.list_image).performClick();
        View mantra = list.getAdapter().getView(0, null, list);
        assertEquals(Color.WHITE, ((TextView) mantra.findViewById(R.id.tv_cate)).getCurrentTextColor());
        assertEquals(settings.getColor(R.color.grey_high), ((ColorDrawable) mantra.getBackground()).getColor());

        // lyric icons are drawn in negative: white turns black
        activity.onBackPressed();
        list.getAdapter().getView(DetailActivityTest.LETRAS, null, list).findViewById(R.id.list_image).performClick();
        ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.img);
        ColorMatrix negative = new ColorMatrix();
        ((ColorMatrixColorFilter) icon.getColorFilter()).getColorMatrix(negative);
        float[] m = negative.getArray();
        for (int row = 0; row < 3; row++) {
            // Each colour row applied to white must give 0; for the red row that is -1 × 255 + 0 +
            // 0 + 255 = 0. The alpha coefficient at index row * 5 + 3 is left out of the sum.
            assertEquals(0f, m[row * 5] * 255 + m[row * 5 + 1] * 255 + m[row * 5 + 2] * 255 + m[row * 5 + 4], 0f);
        }
        // Index 18 is row 3, column 3, the alpha-to-alpha factor, which must stay 1.
        assertEquals(1f, m[18], 0f);
    }
}

