/*
 * Opens the app's own store page through a market URI built from the package name.
 */
package com.velledor.photocutpasteplus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements View.OnClickListener {
    final Cut_Out_Act_Slash activity;

    RateAppClickListener(Cut_Out_Act_Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // If no app handles the market scheme, ActivityNotFoundException is caught and a long
            // toast is shown. Any other failure is swallowed silently.
            try {
                activity.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }
}
