/*
 * Loads the chosen photo off the UI thread for the crop dialog. onPreExecute builds a full-screen
 * dialog with a transparent background and shows its loading layout. doInBackground runs
 * activity.loadImage. onPostExecute shows activity.bitmap and enables the rotate and done buttons.
 */
package com.lib.photo.album;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.velledor.photocutpasteplus.R;

@SuppressWarnings("rawtypes")
class LoadImageTask
extends AsyncTask
{

    final Cut_Out_Act_Photo_Album activity;

    LoadImageTask(Cut_Out_Act_Photo_Album activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Assigned in onPreExecute, so applyResult depends on that having run first, which AsyncTask
     * ensures.
     */
    LinearLayout loadingView;

    protected Bitmap decodeInBackground(String params[])
    {
        // The params are not read; the path comes from activity.imagePath, and null is returned.
        activity.loadImage(true, activity.imagePath);
        return null;
    }


    // Should be called in UI thread
    protected void applyResult(Bitmap bitmap)
    {
        // The argument is always null from decodeInBackground, so the image is taken from
        // activity.bitmap instead.
        activity.imageView.setImageBitmap(activity.bitmap);
        activity.rotateButton.setEnabled(true);
        activity.doneButton.setEnabled(true);
        loadingView.setVisibility(View.GONE);
    }


    protected Object doInBackground(Object aobj[])
    {
        // The cast needs the array passed to execute to be a String[] at runtime.
        return decodeInBackground((String[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        applyResult((Bitmap)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.cropDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity.cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.cropDialog.setContentView(R.layout.cut_out_dialog_crop_photo);
        loadingView = (LinearLayout)activity.cropDialog.findViewById(R.id.linearCropDialog);
        loadingView.setVisibility(View.VISIBLE);
    }
}
