/*
 * Saves a bitmap from the vertical editor off the UI thread and then moves on to the share screen.
 * onPreExecute shows a SaveProgressDialog and stores it on the editor. doInBackground trims
 * transparent borders, names the file from the app name and current time, and calls the editor's
 * saveImage. onPostExecute dismisses the dialog, and on success records the path in preferences,
 * opens Cut_Out_Act_Share and finishes the editor. The raw AsyncTask overrides delegate to
 * saveInBackground and onSaveFinished.
 */
package com.lib.cut.out.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.SaveProgressDialog;
import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.R;

import java.util.Calendar;

public class SaveImageTask extends AsyncTask {
    private Context context;
    final Cut_Out_Act_Edit_Vertical editor;
    private int height;
    private Bitmap bitmap;
    /**
     * Written on the worker thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has returned.
     */
    private boolean saved;
    private int width;

    public SaveImageTask(Cut_Out_Act_Edit_Vertical editor, Context context, Bitmap bitmap) {
        this.editor = editor;
        this.context = context;
        // Size is captured here, and a zero width or height later makes the background step skip
        // saving, which leaves saved false and shows the failure toast.
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.bitmap = bitmap;
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels
    private Bitmap cropToContent(Bitmap source) {
        // Minimums start at the full size and maximums at 0, so the first content pixel pulls all
        // four bounds to its own coordinates.
        int cropX = source.getWidth();
        int cropY = source.getHeight();
        int cropWidth = 0;
        int cropHeight = 0;
        for (int x = 0; x < source.getWidth(); x++) {
            for (int y = 0; y < source.getHeight(); y++) {
                // Any nonzero ARGB value counts as content, so opaque black 0xFF000000 and partly
                // transparent pixels are kept, and only fully transparent 0x00000000 is trimmed.
                if (source.getPixel(x, y) != 0) {
                    if (cropY > y) {
                        cropY = y;
                    }
                    if (cropHeight < y) {
                        cropHeight = y;
                    }
                    if (cropX > x) {
                        cropX = x;
                    }
                    if (cropWidth < x) {
                        cropWidth = x;
                    }
                }
            }
        }
        // Turns the maximum coordinates into spans. For content from x 3 to 7 and y 2 to 5, this
        // crops at (3, 2) with size 5 by 4.
        cropWidth -= cropX - 1;
        cropHeight -= cropY - 1;
        // A fully transparent image gives a span of 0 or less. The source is then returned
        // uncropped.
        if (cropWidth <= 0 || cropHeight <= 0) {
            return source;
        }
        return Bitmap.createBitmap(source, cropX, cropY, cropWidth, cropHeight);
    }

    protected Void saveInBackground(Void... params) {
        if (!(this.width == 0 || this.height == 0)) {
            this.bitmap = cropToContent(this.bitmap);
            // fileName is static and shared with onSaveFinished, which rebuilds the saved path
            // from it after this returns.
            CreationData.fileName = this.context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
            // The call passes an empty first argument and quality 100. Its boolean result alone
            // decides which branch onSaveFinished takes.
            this.saved = this.editor.saveImage("", 100, this.bitmap);
        }
        return null;
    }

    protected void onSaveFinished(Void aVoid) {
        // The null check covers a task whose onPreExecute never stored a dialog on the editor.
        if (this.editor.saveProgressDialog != null) {
            this.editor.saveProgressDialog.dismiss();
        }
        if (this.saved) {
            Toast.makeText(this.context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
            this.editor.prefsEditor.putInt("sharecollage", 2);
            // Must match the location the image was written to: <external storage>/DCIM/<app
            // name>/saved/<fileName>.png.
            CreationData.imagePath = Environment.getExternalStorageDirectory() + "/DCIM/" + this.editor.getApplicationContext().getResources().getString(R.string.app_name) + "/saved/" + CreationData.fileName + ".png";
            // The "path" preference is built separately from CreationData.imagePath, with the
            // folder written as lowercase dcim.
            this.editor.prefsEditor.putString("path", Environment.getExternalStorageDirectory() + "/dcim/" + this.editor.getApplicationContext().getResources().getString(R.string.app_name) + "/saved/" + CreationData.fileName + ".png");
            // commit writes the preferences synchronously, so they are stored before the share
            // screen starts.
            this.editor.prefsEditor.commit();
            this.context.startActivity(new Intent(this.context, Cut_Out_Act_Share.class));
            // The editor finishes only after the share activity has been launched.
            this.editor.finishEditor();
        } else {
            Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(aVoid);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return saveInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSaveFinished((Void) result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the background work. The dialog is kept on the editor so
        // onSaveFinished can dismiss it.
        this.editor.saveProgressDialog = new SaveProgressDialog(this.editor);
        this.editor.saveProgressDialog.setMessage("Saving Photo...");
        this.editor.saveProgressDialog.show();
        super.onPreExecute();
    }
}
