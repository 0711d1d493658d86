/*
 * Saves a bitmap from Cut_Out_Act_Smooth as an image file off the main thread. onPreExecute shows
 * a progress dialog. doInBackground then crops away the transparent border, sets the file name and
 * calls saveImageToFile. onPostExecute reports the outcome: on success it starts
 * Cut_Out_Act_Slash, returns RESULT_OK, finishes and shows an interstitial; on failure it only
 * shows a toast. The saved flag carries the outcome from the worker thread to the main thread.
 */
package com.velledor.photocutpasteplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.SaveProgressDialog;

import java.util.Calendar;

public class SaveCollageTask extends AsyncTask<Void, Void, Void> {
    final Cut_Out_Act_Smooth activity;
    private Context context;
    private SaveProgressDialog progress;
    private int width;
    private int height;
    private Bitmap bitmap;
    /**
     * Set in the background step and read in onSaveComplete. It stays false when the save is
     * skipped.
     */
    private boolean saved;

    public SaveCollageTask(Cut_Out_Act_Smooth activity, Context context, Bitmap bitmap) {
        this.activity = activity;
        this.context = context;
        // The size is read up front, and a zero in either dimension makes the background step skip
        // both cropping and saving.
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.bitmap = bitmap;
    }

    /**
     * Finds the box around pixels that differ from Color.TRANSPARENT, which is 0. A pixel with
     * zero alpha but nonzero RGB still counts as content. The box includes its last column and
     * row. If w or h comes out 0 or less, as when every pixel is transparent, the source is
     * returned unchanged.
     */
    private Bitmap cropTransparent(Bitmap sourceBitmap) {
        // The min bounds start past the last index and the max bounds at 0. For example, in a 4x3
        // bitmap with content only at (1,2) and (2,0), the bounds come out as minX=1, maxX=2,
        // minY=0 and maxY=2, giving w=2 and h=3.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();

        int maxX = 0;
        int maxY = 0;

        // getPixel is called once for every pixel, column by column, so the cost grows with the
        // full area.
        for (int x = 0; x < sourceBitmap.getWidth(); x++) {
            for (int y = 0; y < sourceBitmap.getHeight(); y++) {
                if (sourceBitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    minX = (minX > x) ? x : minX;
                    maxX = (maxX < x) ? x : maxX;

                    minY = (minY > y) ? y : minY;
                    maxY = (maxY < y) ? y : maxY;
                }
            }
        }

        // When nothing is found, minX stays at the width and maxX at 0, so w = 1 - width, which is
        // at most 0 for any width of 1 or more.
        int w = maxX - minX + 1;
        int h = maxY - minY + 1;
        if (w > 0 && h > 0) {
            return Bitmap.createBitmap(sourceBitmap, minX, minY, w, h);
        } else {
            return sourceBitmap;
        }
    }

    protected Void saveInBackground(Void... unused) {
        // Guards against an empty bitmap. saved stays false, so the failure toast follows.
        if (width == 0 || height == 0) {
            return null;

        } else {
            bitmap = cropTransparent(bitmap);

            // The file name is stored in the shared static CreationData.fileName before saving, as
            // the app name, an underscore and the current time in milliseconds.
            CreationData.fileName = context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();

            saved = activity.saveImageToFile("", 100, bitmap);
            return null;
        }
    }

    protected void onSaveComplete(Void unused) {
        // progress is null only if onPreExecute never ran.
        if (progress != null) {
            progress.dismiss();
        }

        if (saved) {
            Toast.makeText(context, "Saving photo in Crop Image", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, Cut_Out_Act_Slash.class);
            activity.startActivity(intent);
            // The eraser below closes on this result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.showInterstitial();

        } else {
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
        }

        // Calls the base onPostExecute directly, because this class's own onPostExecute only
        // delegates here.
        super.onPostExecute(unused);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // doInBackground and onPostExecute only forward to saveInBackground and onSaveComplete,
        // which hold the logic.
        return saveInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaveComplete(result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the dialog is up before any work
        // starts.
        progress = new SaveProgressDialog(context);
        progress.setMessage("Saving Photo...");
        progress.show();

        super.onPreExecute();
    }
}
