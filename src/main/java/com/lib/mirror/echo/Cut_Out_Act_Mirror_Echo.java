/*
 * Runs an echo picture editor as an Android activity. One source image is shrunk to 90% by
 * scaleSourceBitmap and flipped horizontally by mirrorBitmap, and updateEchoImages spreads the two
 * bitmaps over twelve panels of image views with fixed, fading alpha levels. selectBgs shows one
 * panel at a time. SetBackground, or a picture returned from the album activity, changes the
 * backdrop, and a new source returned under request code 1009 rebuilds both bitmaps, refreshes
 * every panel and clears zoom and offset. onTouchEvent passes each event to a ScaleGestureDetector
 * and, while scale is not 1, drags previewLayout through the shared translation point.
 * captureLayout renders a layout into a bitmap, and two helpers write PNG files to external
 * storage, so onCreate has to bind views before any bitmap is pushed into them.
 */
package com.lib.mirror.echo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.photo.album.Cut_Out_Act_Photo_Album;
import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.SaveProgressDialog;
import com.velledor.photocutpasteplus.Cut_Out_Act_Smooth;
import com.velledor.photocutpasteplus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Echo mirror effect editor
 */
@SuppressLint("NewApi")
public class Cut_Out_Act_Mirror_Echo extends Activity {

    // UI Components
    RelativeLayout previewLayout;
    /**
     * Panel layouts for each echo group
     */
    RelativeLayout echoLayout1, echoLayout2, echoLayout3, echoLayout4, echoLayout5, echoLayout6,
            echoLayout7, echoLayout8, echoLayout9, echoLayout10, echoLayout11, echoLayout12;
    /**
     * Backdrop behind the panels. bindViews gives it the first background drawable, SetBackground
     * swaps in one of ten drawables, and request code 108 in onActivityResult replaces it with
     * CreationData.selectedBitmap.
     */
    ImageView backgroundImage;
    /**
     * Image views of the twelve panels, which hold 3, 5, 6 or 9 views each, 76 in total. bindViews
     * assigns every one of these fields, and updateEchoImages dereferences all of them, so it
     * cannot run before bindViews.
     */
    private ImageView echoGroup1Image1, echoGroup1Image2, echoGroup1Image3, echoGroup1Image4, echoGroup1Image5, echoGroup1Image6,
            echoGroup2Image1, echoGroup2Image2, echoGroup2Image3, echoGroup2Image4, echoGroup2Image5, echoGroup2Image6,
            echoGroup3Image1, echoGroup3Image2, echoGroup3Image3, echoGroup3Image4, echoGroup3Image5,
            echoGroup4Image1, echoGroup4Image2, echoGroup4Image3, echoGroup4Image4, echoGroup4Image5,
            echoGroup5Image1, echoGroup5Image2, echoGroup5Image3, echoGroup5Image4, echoGroup5Image5, echoGroup5Image6, echoGroup5Image7, echoGroup5Image8, echoGroup5Image9,
            echoGroup6Image1, echoGroup6Image2, echoGroup6Image3,
            echoGroup7Image1, echoGroup7Image2, echoGroup7Image3,
            echoGroup8Image1, echoGroup8Image2, echoGroup8Image3, echoGroup8Image4, echoGroup8Image5, echoGroup8Image6, echoGroup8Image7, echoGroup8Image8, echoGroup8Image9,
            echoGroup9Image1, echoGroup9Image2, echoGroup9Image3, echoGroup9Image4, echoGroup9Image5, echoGroup9Image6,
            echoGroup10Image1, echoGroup10Image2, echoGroup10Image3, echoGroup10Image4, echoGroup10Image5, echoGroup10Image6,
            echoGroup11Image1, echoGroup11Image2, echoGroup11Image3, echoGroup11Image4, echoGroup11Image5, echoGroup11Image6, echoGroup11Image7, echoGroup11Image8, echoGroup11Image9,
            echoGroup12Image1, echoGroup12Image2, echoGroup12Image3, echoGroup12Image4, echoGroup12Image5, echoGroup12Image6, echoGroup12Image7, echoGroup12Image8, echoGroup12Image9;

    /**
     * Source bitmap, its scaled copy and the mirrored copy of the scaled one.
     */
    Bitmap sourceBitmap, baseBitmap, mirroredBitmap;


    /**
     * Pixel size of sourceBitmap. scaleSourceBitmap reads these two fields instead of asking the
     * bitmap, so they must be reassigned whenever sourceBitmap changes, as onCreate and
     * onActivityResult both do.
     */
    int sourceWidth, sourceHeight;
    /**
     * Built in onCreate with an EchoScaleListener bound to this activity, and handed every touch
     * event by onTouchEvent before any drag handling.
     */
    private ScaleGestureDetector scaleDetector;
    // Persist translation across touch events
    private PointF lastTouch, translation;


    /**
     * onCreate creates it and attaches its listener before the first loadAd call, because loadAd
     * calls isLoaded on it directly.
     */
    private InterstitialAd interstitialAd;
    SaveProgressDialog saveProgressDialog;
    /**
     * URI of the last file written by saveBitmapToTemp. It stays null until the first successful
     * write, which onCreate attempts at startup.
     */
    Uri savedUri;

    /**
     * Toolbar buttons looked up in onCreate. Each one gets its own listener object that holds a
     * reference to this activity.
     */
    private ImageButton saveButton, cropButton, flipButton, mirrorButton, backgroundButton;
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * previewBusy turns dragging off in onTouchEvent. resetTransform clears it, and a secondary
     * pointer lift clears it together with pendingReset, but only when both are already true.
     */
    boolean previewBusy, pendingReset;
    /**
     * Horizontal button strips. onCreate sets both to INVISIBLE, which hides them but keeps their
     * space in the layout.
     */
    HorizontalScrollView cropScroll, echoScroll;
    /**
     * Zoom factor applied to previewLayout by applyScale. Exactly 1 means unzoomed, and at that
     * value onTouchEvent drops the drag anchor so the preview cannot be moved.
     */
    float scale = 1;
    /**
     * Display size in physical pixels, not dp, read once in onCreate from the resources'
     * DisplayMetrics.
     */
    int screenHeight, screenWidth;

    /**
     * The only caller here is resetTransform, which passes (0, 0), so any scale it applies grows
     * from previewLayout's top-left corner.
     */
    @SuppressLint("NewApi")
    final void setPivot(float pivotX, float pivotY) {
        // Sets both horizontal and vertical pivot points for scaling
        previewLayout.setPivotX(pivotX);
        previewLayout.setPivotY(pivotY);
    }

    /**
     * Applies the current scale value to preview image
     */
    @SuppressLint("NewApi")
    final void applyScale() {
        // The view only changes when this runs. Writing the scale field on its own has no visible
        // effect until applyScale is called again.
        previewLayout.setScaleX(scale);
        previewLayout.setScaleY(scale);
    }

    /**
     * Initiates async image saving operation
     */
    final void saveImageAsync(Bitmap bitmap) {
        // Use async task to save image without blocking UI
        new EchoSaveTask(this, this, bitmap).execute();
    }

    /**
     * Applies translation offsets to preview image
     */
    @SuppressLint("NewApi")
    private void applyTranslation() {
        // Updates the view's position based on the current translation values
        previewLayout.setTranslationX(translation.x);
        previewLayout.setTranslationY(translation.y);
    }

    /**
     * Puts previewLayout back to scale 1 with no offset. onCreate calls it once the preview view
     * exists, and onActivityResult calls it after loading a new source, so the new image never
     * inherits an old zoom or drag.
     */
    private void resetTransform() {
        setPivot(0, 0);     // Pivot at top-left corner
        scale = 1;
        applyScale();
        // A new PointF replaces the old object. onTouchEvent writes into translation's fields, so
        // this call in onCreate is what keeps translation non-null before the first touch.
        translation = new PointF(0, 0);
        applyTranslation();
        // Clearing previewBusy here lets dragging resume as soon as scale moves away from 1.
        // pendingReset is left unchanged.
        previewBusy = false;
    }

    /**
     * Captures current layout as bitmap
     */
    final Bitmap captureLayout() {
        // Renders the relativeEcho1 tree into a new ARGB_8888 bitmap at its current size. The
        // layout must already be measured, because Bitmap.createBitmap throws
        // IllegalArgumentException when the width or height is 0.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeEcho1);
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The layout and its children are drawn into the off-screen canvas only. Child views set
        // to INVISIBLE are skipped, so hidden echo panels inside this layout add nothing to the
        // result.
        layout.draw(canvas);
        return bitmap;
    }


    /**
     * Makes a 90% copy of sourceBitmap, truncating each side to an int. A 500x333 source gives
     * 450x299, since 333 * 0.9 = 299.7. A side under 2 px truncates to 0, and createBitmap then
     * throws.
     */
    private Bitmap scaleSourceBitmap() {
        Bitmap bitmap = Bitmap.createBitmap((int) (sourceWidth * 0.9), (int) (sourceHeight * 0.9), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();

        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, (int) (sourceWidth * 0.9), (int) (sourceHeight * 0.9));
        // A null source rect takes the whole source, stretched into the destination rect, so the
        // image is shrunk rather than cropped.
        canvas.drawBitmap(sourceBitmap, null, rect, paint);
        return bitmap;
    }

    /**
     * Shows the interstitial only when one is already loaded. Otherwise it starts a load and
     * nothing is shown on this call.
     */
    final void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadAd();
        }
    }

    /**
     * Sends a request only when no ad is loaded yet, so repeated calls after a successful load do
     * not issue new requests.
     */
    final void loadAd() {
        // Load new ad if none is loaded
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest =
                    new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Maps each of the ten ibEchoBackground buttons to the drawable with the same number. Any
     * other view id matches no case and leaves the background as it was. The public void method
     * that takes a View fits Android's signature for click handlers named in layout XML.
     */
    public void SetBackground(View view) {

        switch (view.getId()) {

            case R.id.ibEchoBackground1:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_1);
                return;
            case R.id.ibEchoBackground2:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_2);
                return;
            case R.id.ibEchoBackground3:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_3);
                return;
            case R.id.ibEchoBackground4:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_4);
                return;
            case R.id.ibEchoBackground5:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_5);
                return;
            case R.id.ibEchoBackground6:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_6);
                return;
            case R.id.ibEchoBackground7:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_7);
                return;
            case R.id.ibEchoBackground8:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_8);
                return;
            case R.id.ibEchoBackground9:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_9);
                return;
            case R.id.ibEchoBackground10:
                backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_10);
                return;


        }
    }


    /**
     * Gives all 76 image views a bitmap, then sets fixed alpha values so that later copies in a
     * panel fade. Every view is handed the same Bitmap object, not a copy. It must follow the
     * rebuild of both baseBitmap and mirroredBitmap, which is the order in onCreate and in
     * onActivityResult.
     */
    public void updateEchoImages() {

        echoGroup1Image1.setImageBitmap(baseBitmap);
        echoGroup1Image2.setImageBitmap(baseBitmap);
        echoGroup1Image3.setImageBitmap(baseBitmap);
        echoGroup1Image4.setImageBitmap(baseBitmap);
        echoGroup1Image5.setImageBitmap(baseBitmap);
        echoGroup1Image6.setImageBitmap(baseBitmap);

        echoGroup2Image1.setImageBitmap(baseBitmap);
        echoGroup2Image2.setImageBitmap(baseBitmap);
        echoGroup2Image3.setImageBitmap(baseBitmap);
        echoGroup2Image4.setImageBitmap(baseBitmap);
        echoGroup2Image5.setImageBitmap(baseBitmap);
        echoGroup2Image6.setImageBitmap(baseBitmap);

        echoGroup3Image1.setImageBitmap(baseBitmap);
        echoGroup3Image2.setImageBitmap(baseBitmap);
        echoGroup3Image3.setImageBitmap(baseBitmap);
        echoGroup3Image4.setImageBitmap(baseBitmap);
        echoGroup3Image5.setImageBitmap(baseBitmap);

        echoGroup4Image1.setImageBitmap(baseBitmap);
        echoGroup4Image2.setImageBitmap(baseBitmap);
        echoGroup4Image3.setImageBitmap(baseBitmap);
        echoGroup4Image4.setImageBitmap(baseBitmap);
        echoGroup4Image5.setImageBitmap(baseBitmap);

        echoGroup5Image1.setImageBitmap(baseBitmap);
        echoGroup5Image2.setImageBitmap(baseBitmap);
        echoGroup5Image3.setImageBitmap(baseBitmap);
        echoGroup5Image4.setImageBitmap(baseBitmap);
        echoGroup5Image5.setImageBitmap(baseBitmap);
        echoGroup5Image6.setImageBitmap(baseBitmap);
        echoGroup5Image7.setImageBitmap(baseBitmap);
        echoGroup5Image8.setImageBitmap(baseBitmap);
        echoGroup5Image9.setImageBitmap(baseBitmap);

        echoGroup6Image1.setImageBitmap(baseBitmap);
        echoGroup6Image2.setImageBitmap(baseBitmap);
        echoGroup6Image3.setImageBitmap(baseBitmap);

        echoGroup7Image1.setImageBitmap(baseBitmap);
        echoGroup7Image2.setImageBitmap(baseBitmap);
        echoGroup7Image3.setImageBitmap(baseBitmap);

        echoGroup8Image1.setImageBitmap(baseBitmap);
        echoGroup8Image2.setImageBitmap(baseBitmap);
        echoGroup8Image3.setImageBitmap(baseBitmap);
        echoGroup8Image4.setImageBitmap(baseBitmap);
        echoGroup8Image5.setImageBitmap(baseBitmap);
        echoGroup8Image6.setImageBitmap(baseBitmap);
        echoGroup8Image7.setImageBitmap(baseBitmap);
        echoGroup8Image8.setImageBitmap(baseBitmap);
        echoGroup8Image9.setImageBitmap(baseBitmap);

        echoGroup9Image1.setImageBitmap(baseBitmap);
        echoGroup9Image2.setImageBitmap(baseBitmap);
        echoGroup9Image3.setImageBitmap(baseBitmap);
        // Panels 9 and 10 are the only ones that use mirroredBitmap. Their first three views show
        // the unflipped image and the last three show the flipped one.
        echoGroup9Image4.setImageBitmap(mirroredBitmap);
        echoGroup9Image5.setImageBitmap(mirroredBitmap);
        echoGroup9Image6.setImageBitmap(mirroredBitmap);

        echoGroup10Image1.setImageBitmap(baseBitmap);
        echoGroup10Image2.setImageBitmap(baseBitmap);
        echoGroup10Image3.setImageBitmap(baseBitmap);
        echoGroup10Image4.setImageBitmap(mirroredBitmap);
        echoGroup10Image5.setImageBitmap(mirroredBitmap);
        echoGroup10Image6.setImageBitmap(mirroredBitmap);

        echoGroup11Image1.setImageBitmap(baseBitmap);
        echoGroup11Image2.setImageBitmap(baseBitmap);
        echoGroup11Image3.setImageBitmap(baseBitmap);
        echoGroup11Image4.setImageBitmap(baseBitmap);
        echoGroup11Image5.setImageBitmap(baseBitmap);
        echoGroup11Image6.setImageBitmap(baseBitmap);
        echoGroup11Image7.setImageBitmap(baseBitmap);
        echoGroup11Image8.setImageBitmap(baseBitmap);
        echoGroup11Image9.setImageBitmap(baseBitmap);

        echoGroup12Image1.setImageBitmap(baseBitmap);
        echoGroup12Image2.setImageBitmap(baseBitmap);
        echoGroup12Image3.setImageBitmap(baseBitmap);
        echoGroup12Image4.setImageBitmap(baseBitmap);
        echoGroup12Image5.setImageBitmap(baseBitmap);
        echoGroup12Image6.setImageBitmap(baseBitmap);
        echoGroup12Image7.setImageBitmap(baseBitmap);
        echoGroup12Image8.setImageBitmap(baseBitmap);
        echoGroup12Image9.setImageBitmap(baseBitmap);

        // ImageView.setAlpha(int) takes 0 to 255, so 240 is about 94% opacity and 100 about 39%.
        // The first view of panels 1 to 4 keeps its existing alpha. Each call sets the same
        // numbers again, so repeated calls never compound the fading.
        echoGroup1Image2.setAlpha(240);
        echoGroup1Image3.setAlpha(210);
        echoGroup1Image4.setAlpha(167);
        echoGroup1Image5.setAlpha(127);
        echoGroup1Image6.setAlpha(100);

        echoGroup2Image2.setAlpha(240);
        echoGroup2Image3.setAlpha(210);
        echoGroup2Image4.setAlpha(167);
        echoGroup2Image5.setAlpha(127);
        // Panel 2 stops at 127 for both of its last two views, where panel 1 goes down to 100.
        echoGroup2Image6.setAlpha(127);

        echoGroup3Image2.setAlpha(240);
        echoGroup3Image3.setAlpha(210);
        echoGroup3Image4.setAlpha(127);
        echoGroup3Image5.setAlpha(100);

        echoGroup4Image2.setAlpha(240);
        echoGroup4Image3.setAlpha(210);
        echoGroup4Image4.setAlpha(127);
        echoGroup4Image5.setAlpha(100);

        // Panel 5 fades the other way. Its first view is the faintest at 127, and alpha rises in
        // pairs to 240 for views 6 and 7. Views 8 and 9 are not touched here.
        echoGroup5Image1.setAlpha(127);
        echoGroup5Image2.setAlpha(180);
        echoGroup5Image3.setAlpha(180);
        echoGroup5Image4.setAlpha(210);
        echoGroup5Image5.setAlpha(210);
        echoGroup5Image6.setAlpha(240);
        echoGroup5Image7.setAlpha(240);

        // In panel 8 only views 4 to 9 fade, in pairs of 220, 180 and 127. Views 1 to 3, and every
        // view of panels 6, 7 and 9 to 12, keep their existing alpha.
        echoGroup8Image4.setAlpha(220);
        echoGroup8Image5.setAlpha(220);
        echoGroup8Image6.setAlpha(180);
        echoGroup8Image7.setAlpha(180);
        echoGroup8Image8.setAlpha(127);
        echoGroup8Image9.setAlpha(127);

    }

    /**
     * Writes the bitmap as PNG to the fixed file abc.png in a Temp folder on external storage,
     * replacing it on each call, and records its URI in savedUri. Null or recycled bitmaps, and a
     * file that cannot be written, are skipped, and savedUri then keeps its old value. PNG is
     * lossless, so the quality of 100 has no effect.
     */
    public void saveBitmapToTemp(Bitmap sourceBitmap) {

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {

            // java.io.File collapses the repeated separator, so the folder resolves to dcim/Temp
            // under the external storage root.
            File tempDirectory = new File(Environment.getExternalStorageDirectory() + "/dcim//Temp");
            if (!tempDirectory.exists()) {
                // The result of mkdirs is not checked. If the folder is still missing, the
                // FileOutputStream constructor throws FileNotFoundException, and the IOException
                // catch handles it.
                tempDirectory.mkdirs();
            }

            File tempFile = new File(tempDirectory, "abc.png");

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(tempFile);
                // Compress as PNG at full quality
                sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                savedUri = Uri.fromFile(tempFile.getAbsoluteFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the bitmap as PNG into DCIM/<app_name>/saved/ on external storage, under the file name
     * CreationData.fileName plus ".png". The PNG is encoded into memory first and then written in one
     * call. Returns false when the file cannot be opened or written.
     */
    public boolean saveBitmapToGallery(String bitmapName, int formatQuality, Bitmap sourceBitmap) {

        // Only the two catch blocks set this to false, so a run that reaches the end without an
        // IOException reports success.
        boolean iscomplete = true;

        // The folder name comes from the app_name string resource, so it follows whatever label
        // that resource resolves to for the current configuration.
        String dirPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/saved/";
        File dirObject = null;
        FileOutputStream fop = null;

        try {
            dirObject = new File(dirPath);
            if (!dirObject.exists()) {
                dirObject.mkdirs();
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            // The name comes from the static CreationData.fileName, which must be set before this
            // call. Two saves under the same name target the same file.
            File intentFile = new File(dirPath, CreationData.fileName + ".png");

            intentFile.createNewFile();
            fop = new FileOutputStream(intentFile, true);
            // The whole PNG is encoded into memory first. While the bytes are written, both the
            // bitmap and its full encoded copy are held at once.
            sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            fop.write(bytes.toByteArray());
            fop.close();

            // A media scan is requested for the written file so the gallery can index it.
            mediaIntent.setData(Uri.fromFile(intentFile));
            sendBroadcast(mediaIntent);

        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so its catch must stay first for
            // the code to compile. A file that cannot be opened is a failed save too.
            e.printStackTrace();
            iscomplete = false;
        } catch (IOException e) {
            e.printStackTrace();
            iscomplete = false;
        } finally {
            // A failed write still closes the stream; closing it twice does nothing.
            try {
                if (fop != null) {
                    fop.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return iscomplete;
    }

    public Bitmap mirrorBitmap(Bitmap inputBitmap) {
        // Creates horizontally flipped version of the input bitmap
        Matrix matrix = new Matrix();
        // preScale(-1, 1) negates x. createBitmap then shifts the transformed bounds back to the
        // origin, so a 450x299 input gives a 450x299 output, mirrored left to right.
        matrix.preScale(-1.0f, 1.0f);
        // Filtering is off because a pure flip maps each pixel to exactly one pixel, so there is
        // nothing to smooth.
        Bitmap flippedBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(), matrix, false);
        // The density is set to DisplayMetrics.DENSITY_DEFAULT, 160 dpi, instead of being copied
        // from the input. Drawables built from this bitmap size it by that value.
        flippedBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);

        return flippedBitmap;
    }

    /**
     * Looks up the twelve panels, the backdrop and all 76 image views in the current content view.
     * It must run after setContentView and before updateEchoImages, which dereferences every field
     * assigned here.
     */
    public void bindViews() {

        echoLayout1 = (RelativeLayout) findViewById(R.id.relativeEchoView1);
        echoLayout2 = (RelativeLayout) findViewById(R.id.relativeEchoView2);
        echoLayout3 = (RelativeLayout) findViewById(R.id.relativeEchoView3);
        echoLayout4 = (RelativeLayout) findViewById(R.id.relativeEchoView4);
        echoLayout5 = (RelativeLayout) findViewById(R.id.relativeEchoView5);
        echoLayout6 = (RelativeLayout) findViewById(R.id.relativeEchoView6);
        echoLayout7 = (RelativeLayout) findViewById(R.id.relativeEchoView7);
        echoLayout8 = (RelativeLayout) findViewById(R.id.relativeEchoView8);
        echoLayout9 = (RelativeLayout) findViewById(R.id.relativeEchoView9);
        echoLayout10 = (RelativeLayout) findViewById(R.id.relativeEchoView10);
        echoLayout11 = (RelativeLayout) findViewById(R.id.relativeEchoView11);
        echoLayout12 = (RelativeLayout) findViewById(R.id.relativeEchoView12);

        // Panel 1 starts as the only visible panel, the same state the ibEchoMirrorType1 case of
        // selectBgs produces.
        echoLayout1.setVisibility(View.VISIBLE);
        echoLayout2.setVisibility(View.INVISIBLE);
        echoLayout3.setVisibility(View.INVISIBLE);
        echoLayout4.setVisibility(View.INVISIBLE);
        echoLayout5.setVisibility(View.INVISIBLE);
        echoLayout6.setVisibility(View.INVISIBLE);
        echoLayout7.setVisibility(View.INVISIBLE);
        echoLayout8.setVisibility(View.INVISIBLE);
        echoLayout9.setVisibility(View.INVISIBLE);
        echoLayout10.setVisibility(View.INVISIBLE);
        echoLayout11.setVisibility(View.INVISIBLE);
        echoLayout12.setVisibility(View.INVISIBLE);

        // The backdrop starts on the same drawable that the ibEchoBackground1 case of
        // SetBackground sets.
        backgroundImage = (ImageView) findViewById(R.id.imgEcho1);
        backgroundImage.setImageResource(R.drawable.big_bg_echo_ditto_1);

        echoGroup1Image1 = (ImageView) findViewById(R.id.imageViewEchoView1_1);
        echoGroup1Image2 = (ImageView) findViewById(R.id.imageViewEchoView1_2);
        echoGroup1Image3 = (ImageView) findViewById(R.id.imageViewEchoView1_3);
        echoGroup1Image4 = (ImageView) findViewById(R.id.imageViewEchoView1_4);
        echoGroup1Image5 = (ImageView) findViewById(R.id.imageViewEchoView1_5);
        echoGroup1Image6 = (ImageView) findViewById(R.id.imageViewEchoView1_6);

        echoGroup2Image1 = (ImageView) findViewById(R.id.imageViewEchoView2_1);
        echoGroup2Image2 = (ImageView) findViewById(R.id.imageViewEchoView2_2);
        echoGroup2Image3 = (ImageView) findViewById(R.id.imageViewEchoView2_3);
        echoGroup2Image4 = (ImageView) findViewById(R.id.imageViewEchoView2_4);
        echoGroup2Image5 = (ImageView) findViewById(R.id.imageViewEchoView2_5);
        echoGroup2Image6 = (ImageView) findViewById(R.id.imageViewEchoView2_6);

        echoGroup3Image1 = (ImageView) findViewById(R.id.imageViewEchoView3_1);
        echoGroup3Image2 = (ImageView) findViewById(R.id.imageViewEchoView3_2);
        echoGroup3Image3 = (ImageView) findViewById(R.id.imageViewEchoView3_3);
        echoGroup3Image4 = (ImageView) findViewById(R.id.imageViewEchoView3_4);
        echoGroup3Image5 = (ImageView) findViewById(R.id.imageViewEchoView3_5);

        echoGroup4Image1 = (ImageView) findViewById(R.id.imageViewEchoView4_1);
        echoGroup4Image2 = (ImageView) findViewById(R.id.imageViewEchoView4_2);
        echoGroup4Image3 = (ImageView) findViewById(R.id.imageViewEchoView4_3);
        echoGroup4Image4 = (ImageView) findViewById(R.id.imageViewEchoView4_4);
        echoGroup4Image5 = (ImageView) findViewById(R.id.imageViewEchoView4_5);

        echoGroup5Image1 = (ImageView) findViewById(R.id.imageViewEchoView5_1);
        echoGroup5Image2 = (ImageView) findViewById(R.id.imageViewEchoView5_2);
        echoGroup5Image3 = (ImageView) findViewById(R.id.imageViewEchoView5_3);
        echoGroup5Image4 = (ImageView) findViewById(R.id.imageViewEchoView5_4);
        echoGroup5Image5 = (ImageView) findViewById(R.id.imageViewEchoView5_5);
        echoGroup5Image6 = (ImageView) findViewById(R.id.imageViewEchoView5_6);
        echoGroup5Image7 = (ImageView) findViewById(R.id.imageViewEchoView5_7);
        echoGroup5Image8 = (ImageView) findViewById(R.id.imageViewEchoView5_8);
        echoGroup5Image9 = (ImageView) findViewById(R.id.imageViewEchoView5_9);

        echoGroup6Image1 = (ImageView) findViewById(R.id.imageViewEchoView6_1);
        echoGroup6Image2 = (ImageView) findViewById(R.id.imageViewEchoView6_2);
        echoGroup6Image3 = (ImageView) findViewById(R.id.imageViewEchoView6_3);

        echoGroup7Image1 = (ImageView) findViewById(R.id.imageViewEchoView7_1);
        echoGroup7Image2 = (ImageView) findViewById(R.id.imageViewEchoView7_2);
        echoGroup7Image3 = (ImageView) findViewById(R.id.imageViewEchoView7_3);

        echoGroup8Image1 = (ImageView) findViewById(R.id.imageViewEchoView8_1);
        echoGroup8Image2 = (ImageView) findViewById(R.id.imageViewEchoView8_2);
        echoGroup8Image3 = (ImageView) findViewById(R.id.imageViewEchoView8_3);
        echoGroup8Image4 = (ImageView) findViewById(R.id.imageViewEchoView8_4);
        echoGroup8Image5 = (ImageView) findViewById(R.id.imageViewEchoView8_5);
        echoGroup8Image6 = (ImageView) findViewById(R.id.imageViewEchoView8_6);
        echoGroup8Image7 = (ImageView) findViewById(R.id.imageViewEchoView8_7);
        echoGroup8Image8 = (ImageView) findViewById(R.id.imageViewEchoView8_8);
        echoGroup8Image9 = (ImageView) findViewById(R.id.imageViewEchoView8_9);

        echoGroup9Image1 = (ImageView) findViewById(R.id.imageViewEchoView9_1);
        echoGroup9Image2 = (ImageView) findViewById(R.id.imageViewEchoView9_2);
        echoGroup9Image3 = (ImageView) findViewById(R.id.imageViewEchoView9_3);
        echoGroup9Image4 = (ImageView) findViewById(R.id.imageViewEchoView9_4);
        echoGroup9Image5 = (ImageView) findViewById(R.id.imageViewEchoView9_5);
        echoGroup9Image6 = (ImageView) findViewById(R.id.imageViewEchoView9_6);

        echoGroup10Image1 = (ImageView) findViewById(R.id.imageViewEchoView10_1);
        echoGroup10Image2 = (ImageView) findViewById(R.id.imageViewEchoView10_2);
        echoGroup10Image3 = (ImageView) findViewById(R.id.imageViewEchoView10_3);
        echoGroup10Image4 = (ImageView) findViewById(R.id.imageViewEchoView10_4);
        echoGroup10Image5 = (ImageView) findViewById(R.id.imageViewEchoView10_5);
        echoGroup10Image6 = (ImageView) findViewById(R.id.imageViewEchoView10_6);

        echoGroup11Image1 = (ImageView) findViewById(R.id.imageViewEchoView11_1);
        echoGroup11Image2 = (ImageView) findViewById(R.id.imageViewEchoView11_2);
        echoGroup11Image3 = (ImageView) findViewById(R.id.imageViewEchoView11_3);
        echoGroup11Image4 = (ImageView) findViewById(R.id.imageViewEchoView11_4);
        echoGroup11Image5 = (ImageView) findViewById(R.id.imageViewEchoView11_5);
        echoGroup11Image6 = (ImageView) findViewById(R.id.imageViewEchoView11_6);
        echoGroup11Image7 = (ImageView) findViewById(R.id.imageViewEchoView11_7);
        echoGroup11Image8 = (ImageView) findViewById(R.id.imageViewEchoView11_8);
        echoGroup11Image9 = (ImageView) findViewById(R.id.imageViewEchoView11_9);

        echoGroup12Image1 = (ImageView) findViewById(R.id.imageViewEchoView12_1);
        echoGroup12Image2 = (ImageView) findViewById(R.id.imageViewEchoView12_2);
        echoGroup12Image3 = (ImageView) findViewById(R.id.imageViewEchoView12_3);
        echoGroup12Image4 = (ImageView) findViewById(R.id.imageViewEchoView12_4);
        echoGroup12Image5 = (ImageView) findViewById(R.id.imageViewEchoView12_5);
        echoGroup12Image6 = (ImageView) findViewById(R.id.imageViewEchoView12_6);
        echoGroup12Image7 = (ImageView) findViewById(R.id.imageViewEchoView12_7);
        echoGroup12Image8 = (ImageView) findViewById(R.id.imageViewEchoView12_8);
        echoGroup12Image9 = (ImageView) findViewById(R.id.imageViewEchoView12_9);

    }

    /**
     * Request code 108 comes from openGallery. The result Intent only gates the branch; the
     * background is set from CreationData.selectedBitmap. For 1009, the new source is
     * Cut_Out_Act_Smooth.capturedBitmap. Both branches need a non-null result. Exceptions are
     * printed and swallowed, and fields assigned before a throw keep their new values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);


        if (requestCode == 108 && result != null) {
            try {
                backgroundImage.setImageBitmap(CreationData.selectedBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1009 && Cut_Out_Act_Smooth.capturedBitmap != null && result != null) {
            try {

                // The new source is the same object held in Cut_Out_Act_Smooth's static field, not
                // a copy of it.
                sourceBitmap = Cut_Out_Act_Smooth.capturedBitmap;
                sourceWidth = sourceBitmap.getWidth();
                sourceHeight = sourceBitmap.getHeight();

                // Order matters here. sourceWidth and sourceHeight must be updated before
                // scaleSourceBitmap reads them, and baseBitmap must be rebuilt before mirrorBitmap
                // flips it and before updateEchoImages hands both bitmaps to the panels.
                baseBitmap = scaleSourceBitmap();
                mirroredBitmap = mirrorBitmap(baseBitmap);

                updateEchoImages();
                resetTransform();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the default back action with a confirmation dialog. super.onBackPressed is not
     * called, so back alone never finishes the activity, and the outcome depends on the two
     * listeners given the activity.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure want to go home ?");
        // Because the dialog is cancelable, the back key closes it without either listener
        // running.
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Yes", new EchoSlashClickListener(this));
        alertDialogBuilder.setNegativeButton("No", new EchoDialogCancelListener(this));
        alertDialogBuilder.create().show();

    }

    /**
     * Setup follows a fixed dependency order. The layout comes first, then the ad and its listener
     * before loadAd, then bindViews, then the bitmaps, then updateEchoImages, which needs the
     * bound views and both bitmaps. resetTransform runs last because it needs previewLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_out_act_echo);

        prefs = getSharedPreferences("myshare", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // The ad object and its listener exist before loadAd, which would otherwise have no ad to
        // check.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new EchoAdCloseListener(this));
        loadAd();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        new EchoZoomerView(getApplicationContext());

        echoScroll = (HorizontalScrollView) findViewById(R.id.hscEchoView);
        // Both strips start hidden but keep their space in the layout.
        echoScroll.setVisibility(View.INVISIBLE);


        bindViews();

        cropScroll = (HorizontalScrollView) findViewById(R.id.hscCropImage);
        cropScroll.setVisibility(View.INVISIBLE);

        // The starting image is a bundled drawable. decodeResource may scale it for the screen
        // density, so sourceWidth and sourceHeight hold the decoded size.
        sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cp_button_girl_png);
        sourceWidth = sourceBitmap.getWidth();
        sourceHeight = sourceBitmap.getHeight();

        baseBitmap = scaleSourceBitmap();
        // The shrunk default image is written to the temp PNG at startup, which sets savedUri when
        // the write succeeds.
        saveBitmapToTemp(baseBitmap);

        saveButton = (ImageButton) findViewById(R.id.ibEchoSave);
        cropButton = (ImageButton) findViewById(R.id.ibEchoCropImage);
        flipButton = (ImageButton) findViewById(R.id.ibEchoFlip);
        mirrorButton = (ImageButton) findViewById(R.id.ibEchoMirror);
        backgroundButton = (ImageButton) findViewById(R.id.ibEchoBackground);
        // previewLayout (relativeEcho2) is the view that is zoomed and dragged. captureLayout
        // renders relativeEcho1.
        previewLayout = (RelativeLayout) findViewById(R.id.relativeEcho2);
        ImageButton helpButton = (ImageButton) findViewById(R.id.ibEchoHelp);
        helpButton.setOnClickListener(new EchoHideButtonListener(this, helpButton));

        // The flip is made only after baseBitmap exists, and before updateEchoImages, which places
        // the flipped copy in panels 9 and 10.
        mirroredBitmap = mirrorBitmap(baseBitmap);
        updateEchoImages();

        saveButton.setOnClickListener(new EchoSaveClickListener(this));
        mirrorButton.setOnClickListener(new EchoPanelSwapListener(this));
        backgroundButton.setOnClickListener(new EchoPanelToggleListener(this));
        flipButton.setOnClickListener(new EchoRotateListener(this));

        scaleDetector = new ScaleGestureDetector(this, new EchoScaleListener(this));
        // Runs after previewLayout is looked up, so translation exists and scale is 1 before the
        // first touch arrives.
        resetTransform();
        cropButton.setOnClickListener(new EchoCropClickListener(this));
    }

    /**
     * Every event goes to the scale detector first, whatever else happens. Translation is the
     * distance from the last ACTION_DOWN point and is not added to the previous offset. A down at
     * (300, 400) followed by a move to (340, 380) gives translation (40, -20), and the next drag
     * starts again from its own down point. lastTouch is kept only while zoomed (scale != 1) and
     * previewBusy is false, so no drag moves the preview at scale 1 or while it is busy.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);

        // Get touch position relative to screen
        float currentX = event.getRawX();
        float currentY = event.getRawY();

        // Move image if scaled and not busy
        if (scale != 1 && !previewBusy) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each down creates a new anchor object, so the anchor is never the same object as
                // translation.
                lastTouch = new PointF(currentX, currentY);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && lastTouch != null) {
                // Calculate movement delta
                translation.x = currentX - lastTouch.x;
                translation.y = currentY - lastTouch.y;
                applyTranslation();
            }
        } else {
            // At scale 1 or while busy the old down point is dropped, so no drag moves the preview.
            lastTouch = null;
        }

        // Move image
        if (event.getAction() == MotionEvent.ACTION_MOVE && lastTouch != null) {
            // Calculate movement delta
            translation.x = currentX - lastTouch.x;
            // A down point exists only while a move is allowed, so this applies the same offset.
            translation.y = currentY - lastTouch.y;
            applyTranslation();
        }

        // Clear both flags when a secondary pointer is lifted
        if (previewBusy && pendingReset && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // The masked action matches whichever pointer is lifted. Both flags must already be
            // set for it to clear them.
            pendingReset = false;
            previewBusy = false;
        }
        // Returning true marks every event as handled by the activity.
        return true;
    }

    /**
     * Opens the album activity under request code 108, which onActivityResult uses to replace the
     * backdrop. The cropDialog and portLand extras are read by that activity.
     */
    public void openGallery(View view) {
        Intent intent = new Intent(this, Cut_Out_Act_Photo_Album.class);
        // Images only
        intent.setType("image/*");
        intent.putExtra("cropDialog", true);
        intent.putExtra("portLand", 2);

        startActivityForResult(intent, 108);
    }

    /**
     * Shows the one panel that matches the tapped button, with ibEchoMirrorType1 to 12 mapping to
     * panels 1 to 12, and sets the other eleven to INVISIBLE, which keeps their layout space. Any
     * other id reaches default and leaves every panel as it was.
     */
    public void selectBgs(View view) {


        switch (view.getId()) {

            case R.id.ibEchoMirrorType1:
                echoLayout1.setVisibility(View.VISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType2:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.VISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType3:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.VISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType4:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.VISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType5:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.VISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType6:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.VISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType7:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.VISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType8:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.VISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType9:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.VISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType10:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.VISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType11:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.VISIBLE);
                echoLayout12.setVisibility(View.INVISIBLE);
                return;
            case R.id.ibEchoMirrorType12:
                echoLayout1.setVisibility(View.INVISIBLE);
                echoLayout2.setVisibility(View.INVISIBLE);
                echoLayout3.setVisibility(View.INVISIBLE);
                echoLayout4.setVisibility(View.INVISIBLE);
                echoLayout5.setVisibility(View.INVISIBLE);
                echoLayout6.setVisibility(View.INVISIBLE);
                echoLayout7.setVisibility(View.INVISIBLE);
                echoLayout8.setVisibility(View.INVISIBLE);
                echoLayout9.setVisibility(View.INVISIBLE);
                echoLayout10.setVisibility(View.INVISIBLE);
                echoLayout11.setVisibility(View.INVISIBLE);
                echoLayout12.setVisibility(View.VISIBLE);
                return;

            default:
                return;
        }

    }
}
