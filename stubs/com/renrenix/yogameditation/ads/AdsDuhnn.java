// Stand-in for the ad network, which is not rebuilt here: it only puts a visible "Ad" placeholder
// into the container that the adapters hand it.
package com.renrenix.yogameditation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdsDuhnn {

    public void showAdDuhnn(Activity context, LinearLayout container)
    {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setPadding(0, 16, 0, 16);
        container.addView(ad);
    }
}
