/*
 * The two pictures are separate ImageViews stacked in the layout, and the seek bar sets only the
 * top one's alpha, so the screen shows a live preview. Each pick starts the album screen with its
 * own request code, and the result handler reads the picture from the shared
 * CreationData.selectedBitmap into the matching slot. Saving draws the same blend into a new
 * bitmap on the main thread, then BlendSaveTask names and writes the file in the background. It
 * also records the path in CreationData.imagePath before starting the share screen, so the file
 * name has to be set before saveBitmapToGallery runs.
 */
package com.lib.photo.blender;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.lib.photo.album.Cut_Out_Act_Photo_Album;
import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.SaveProgressDialog;
import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Photo blender: a second photo laid over a first one at the opacity of a seek bar, saved as a
 * creation and then shared.
 */
public class Cut_Out_Act_Photo_Blender extends Activity implements SeekBar.OnSeekBarChangeListener {

    /** Request codes of the two album picks. */
    static final int PICK_BASE = 108, PICK_TOP = 109;

    /**
     * The top view is drawn over the base view by the layout, and only the top one's alpha
     * changes.
     */
    ImageView baseImage, topImage;
    SeekBar opacitySeekBar;
    /**
     * Each stays null until its pick returns RESULT_OK, and saveBlend refuses to run until both
     * are set.
     */
    Bitmap baseBitmap, topBitmap;
    SaveProgressDialog saveProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_out_act_photo_blender);
        baseImage = (ImageView) findViewById(R.id.ivBlendBase);
        topImage = (ImageView) findViewById(R.id.ivBlendTop);
        opacitySeekBar = (SeekBar) findViewById(R.id.sbBlendOpacity);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        // onProgressChanged fires only on a change, so the bar's starting progress from the layout
        // is applied here; the progress is used directly as the 0 to 255 image alpha.
        topImage.setImageAlpha(opacitySeekBar.getProgress());
    }

    public void pickBase(View view) {
        openGallery(PICK_BASE);
    }

    public void pickTop(View view) {
        openGallery(PICK_TOP);
    }

    /**
     * No "portLand" extra is passed, so the album's getIntExtra default of 1 gives a portrait crop
     * frame.
     */
    void openGallery(int requestCode) {
        Intent intent = new Intent(this, Cut_Out_Act_Photo_Album.class);
        intent.setType("image/*");
        intent.putExtra("cropDialog", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The album hands the picked photo back in CreationData.selectedBitmap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled pick keeps whatever picture that slot already had.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_BASE) {
            // The slot holds the same Bitmap object that CreationData.selectedBitmap points to.
            baseBitmap = CreationData.selectedBitmap;
            baseImage.setImageBitmap(baseBitmap);
        } else if (requestCode == PICK_TOP) {
            topBitmap = CreationData.selectedBitmap;
            topImage.setImageBitmap(topBitmap);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes made in code update the preview too.
        topImage.setImageAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Draws the top photo stretched over the base one at the seek bar's opacity, as shown on
     * screen, and saves the result.
     */
    public void saveBlend(View view) {
        if (baseBitmap == null || topBitmap == null) {
            Toast.makeText(this, "Pick both photos first", Toast.LENGTH_SHORT).show();
            return;
        }
        // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable bitmap,
        // and the shown base bitmap stays unpainted.
        Bitmap blended = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Bitmap filtering smooths the top picture when it is stretched.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(opacitySeekBar.getProgress());
        // A null source rectangle takes the whole top bitmap, and the target is the whole base, so
        // aspect is not kept; a 600x600 top over a 1000x750 base is drawn at 1000x750.
        new Canvas(blended).drawBitmap(topBitmap, null, new Rect(0, 0, blended.getWidth(), blended.getHeight()), paint);
        new BlendSaveTask().execute(blended);
    }

    /**
     * Writes the bitmap as DCIM/<app_name>/saved/<CreationData.fileName>.png and asks the media
     * scanner to index it. Returns the file, or null when writing failed.
     */
    File saveBitmapToGallery(Bitmap bitmap) {
        // If the folders cannot be made, opening the stream below throws FileNotFoundException, an
        // IOException, and the method returns null.
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getString(R.string.app_name) + "/saved/");
        dir.mkdirs();
        // CreationData.fileName is set by the task just before this call.
        File file = new File(dir, CreationData.fileName + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Without this broadcast, gallery apps would not list the new file until a later media
        // scan.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * Saves behind a progress dialog, as the mirror screens do, then opens the share screen.
     */
    class BlendSaveTask extends AsyncTask<Bitmap, Void, File> {
        @Override
        protected void onPreExecute() {
            // SaveProgressDialog cannot be cancelled, so it stays up until onPostExecute dismisses
            // it.
            saveProgressDialog = new SaveProgressDialog(Cut_Out_Act_Photo_Blender.this);
            saveProgressDialog.setMessage("Saving Photo...");
            saveProgressDialog.show();
        }

        @Override
        protected File doInBackground(Bitmap... bitmaps) {
            // A millisecond timestamp gives each save its own name, so an earlier creation is not
            // overwritten.
            CreationData.fileName = getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
            return saveBitmapToGallery(bitmaps[0]);
        }

        @Override
        protected void onPostExecute(File file) {
            saveProgressDialog.dismiss();
            if (file != null) {
                Toast.makeText(Cut_Out_Act_Photo_Blender.this, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
                // The path is published before the share screen starts, as the creations grid does
                // on a tap.
                CreationData.imagePath = file.getAbsolutePath();
                startActivity(new Intent(Cut_Out_Act_Photo_Blender.this, Cut_Out_Act_Share.class));
            } else {
                Toast.makeText(Cut_Out_Act_Photo_Blender.this, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
