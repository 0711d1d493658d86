/*
 * Saves a captured editor bitmap off the UI thread, then opens the share screen. onPreExecute
 * shows a progress dialog on the editor. doInBackground crops away fully transparent borders,
 * names the file from the app name and the current time, and writes it through the editor's
 * saveImageToGallery. onPostExecute closes the dialog. On success it records the path in
 * CreationData and the editor's preferences, starts Cut_Out_Act_Share and shows an interstitial.
 * The saved flag carries the outcome from the background step to the UI step.
 */
package com.lib.cut.out.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.SaveProgressDialog;
import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.R;

import java.util.Calendar;

public class SaveCollageTask extends AsyncTask<Void, Void, Void> {
    final Cut_Out_Act_Edit_Horizontal editor;
    private Context context;
    private Bitmap bitmap;
    /**
     * Set only in the background step; stays false when the bitmap has zero width or height, which
     * then reports a failed save.
     */
    private boolean saved;
    private int height;
    private int width;

    public SaveCollageTask(Cut_Out_Act_Edit_Horizontal editor, Context context, Bitmap bitmap) {
        this.editor = editor;
        this.context = context;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.bitmap = bitmap;
    }
    
    /**
     * Crops to the bounding box of all pixels not exactly Color.TRANSPARENT. For example, a 10x10
     * image with content from (2,3) to (5,7) gives a 4x5 bitmap at (2,3).
     */
    private Bitmap trimTransparentBorder(Bitmap bmp) {
        
        int minX = bmp.getWidth();
        int minY = bmp.getHeight();
        int maxX = 0;
        int maxY = 0;
        
        for(int x = 0; x < bmp.getWidth(); x++) {
            for(int y = 0; y < bmp.getHeight(); y++) {
                if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                    if (minY > y )
                        minY = y;
                    
                    if (maxY < y )
                        maxY = y;
                    
                    if (minX > x)
                        minX = x;
                    
                    if (maxX < x)
                        maxX = x;
                }
            }
        }
        
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        
        // A fully transparent bitmap leaves minX above maxX, so the size comes out zero or less
        // and the input comes back untrimmed.
        if (width > 0 && height > 0)
            return Bitmap.createBitmap(bmp, minX, minY, width, height);
        else
            return bmp;
    }

    protected Void saveInBackground(Void... arg0) {
        if (width != 0 && height != 0) {
            bitmap = trimTransparentBorder(bitmap);

            // The name is stored in shared CreationData first, so showSaveResult can build the
            // same file path afterwards.
            CreationData.fileName = this.context.getString(R.string.app_name) + "_"
                    + Calendar.getInstance().getTimeInMillis();
            saved = this.editor.saveImageToGallery("", 100, bitmap);

        }
        return null;
    }

    protected void showSaveResult(Void result) {

        if (this.editor.saveProgressDialog != null) {
            this.editor.saveProgressDialog.dismiss();
        }
        if (saved) {

            Toast.makeText(context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
            // The sharecollage value and the path are written through prefsEditor and are only
            // persisted by the commit below.
            this.editor.prefsEditor.putInt("sharecollage", 2);

            // imagePath uses the app name under DCIM/.../saved, while the stored path uses
            // CreationData.folderName; both reuse the fileName from the background step.
            CreationData.imagePath = Environment.getExternalStorageDirectory() + "/DCIM/"
                    + this.editor.getApplicationContext().getResources().getString(R.string.app_name) + "/saved/"
                    + CreationData.fileName + ".png";

            this.editor.prefsEditor
                    .putString(
                            "path",
                            Environment.getExternalStorageDirectory() + "/dcim/" + CreationData.folderName + "/"
                                    + CreationData.fileName + ".png");
            this.editor.prefsEditor.commit();

            Intent intent = new Intent(context, Cut_Out_Act_Share.class);
            context.startActivity(intent);
            this.editor.showInterstitial();

        } else {
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();

        }

        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return saveInBackground(arg0);
    }

    @Override
    protected void onPostExecute(Void result) {
        showSaveResult(result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is kept on the editor so showSaveResult can dismiss it; the null check there
        // covers the case where it was never set.
        this.editor.saveProgressDialog = new SaveProgressDialog(this.editor);
        this.editor.saveProgressDialog.setMessage("Saving Photo...");
        this.editor.saveProgressDialog.show();
        super.onPreExecute();
    }
}
