/*
 * Builds DetailActivity up to visible, draws its whole window into a bitmap, writes the bitmap as
 * a PNG, and prints the tv_cate text of each category row.
 */
package com.renrenix.yogameditation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric: `mvn test -Dtest=Start` draws the first screen into
 * target/screen.png and prints the categories that its list shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception
    {
        // visible() attaches and lays out the window, so the decor view has a non-zero size;
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().visible().get();
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The try-with-resources closes the file even when compress fails. The target directory
        // must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.tv_cate)).getText());
        }
    }
}
