package com.velledor.photocutpasteplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.photo.creation.CreationData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Softens the edge of the cut-out made in the eraser, puts a colour behind it and saves it as a
 * PNG in DCIM/<app_name>/.
 */
public class Cut_Out_Act_Smooth extends Activity implements View.OnClickListener {
    /** The cut-out as shown now; Cut_Out_Act_Erase.resultBitmap stays the unsmoothed one. */
    static Bitmap savedEraseBitmap;
    /** The picture to save; the saved cut-outs screen also hands its pick to the mirrors here. */
    public static Bitmap capturedBitmap;

    LinearLayout buttonsLayout, smoothLayout, colorLayout;
    RelativeLayout mainImageBgLayout;
    ImageView mainImageView, backgroundImageView;
    /** Transparent until a colour is picked, so the cut-out is saved on nothing. */
    int selectedColor = Color.TRANSPARENT;
    int screenWidth, bottomMargin;
    private View bottomLayout;
    private Animation animSlideUp, animSlideDown;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cut_out_act_smooth);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new AdClosedListener(this));
        loadInterstitial();

        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slide_up);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_slide_down);

        buttonsLayout = (LinearLayout) findViewById(R.id.smooth_buttons_lay);
        smoothLayout = (LinearLayout) findViewById(R.id.smooth_seek_lay);
        colorLayout = (LinearLayout) findViewById(R.id.smooth_color_lay);
        bottomLayout = findViewById(R.id.smooth_bottom_lay);
        mainImageBgLayout = (RelativeLayout) findViewById(R.id.smooth_main_bg);
        mainImageView = (ImageView) findViewById(R.id.smooth_main_image);
        backgroundImageView = (ImageView) findViewById(R.id.smooth_bg_image);

        findViewById(R.id.smooth_image_area).setOnClickListener(this);
        findViewById(R.id.btn_smooth).setOnClickListener(this);
        findViewById(R.id.btn_color).setOnClickListener(this);
        findViewById(R.id.btn_pick_color).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.btn_refresh).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.btn_clear).setOnClickListener(new ClearClickListener(this));
        ((SeekBar) findViewById(R.id.smooth_seekbar)).setOnSeekBarChangeListener(new EraseSeekBarListener(this));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // The background fills the screen above the 120 dp of bottom panels.
        bottomMargin = metrics.heightPixels - (int) (120 * metrics.density);
        savedEraseBitmap = Cut_Out_Act_Erase.resultBitmap;
        // Posted so the layout params exist when the preview sizes the picture's layout.
        mainImageBgLayout.post(new PreviewRunnable(this, Cut_Out_Act_Erase.currentBgIndex));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_smooth:
                showPanel(smoothLayout);
                break;
            case R.id.btn_color:
                showPanel(colorLayout);
                break;
            case R.id.btn_pick_color:
                new AmbilWarnaDialog(this, selectedColor, true, new ColorPickListener(this)).show();
                break;
            case R.id.smooth_image_area:
                // A tap on the picture slides the open panel away; the next tap brings the buttons back.
                if (buttonsLayout.getVisibility() == View.GONE && smoothLayout.getVisibility() == View.GONE
                        && colorLayout.getVisibility() == View.GONE) {
                    buttonsLayout.setVisibility(View.VISIBLE);
                    buttonsLayout.startAnimation(animSlideUp);
                } else {
                    animSlideDown.setAnimationListener(new PanelAnimationListener(this));
                    bottomLayout.startAnimation(animSlideDown);
                }
                break;
            default:
                break;
        }
    }

    private void showPanel(View panel) {
        animSlideDown.setAnimationListener(new AnimationHideListener(this));
        buttonsLayout.startAnimation(animSlideDown);
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(animSlideUp);
    }

    /** Runs smoothMask on a worker thread behind a progress dialog; its dismissal shows the result. */
    void processWithDialog(Bitmap bitmap, int level) {
        Bitmap[] bitmaps = new Bitmap[1];
        ProgressDialog progressDialog = ProgressDialog.show(this, "", "Please wait...", true);
        progressDialog.setOnDismissListener(new ApplyBitmapOnDismissListener(this, bitmaps));
        new Thread(new FilterRunnable(this, bitmaps, bitmap, level, progressDialog)).start();
    }

    /**
     * Softens the cut-out's edge over level px: each alpha becomes at most the mean alpha of the
     * (2 * level + 1) px square around it, so pixels further than level px inside stay as they are.
     */
    Bitmap smoothMask(Bitmap bitmap, int level) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] alpha = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            alpha[i] = pixels[i] >>> 24;
        }
        int[] blurred = blurPass(blurPass(alpha, h, w, 1, w, level), w, h, w, 1, level);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (Math.min(alpha[i], blurred[i]) << 24) | (pixels[i] & 0xFFFFFF);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Box mean of radius r along each of count lines; outside the bitmap counts as transparent. */
    private static int[] blurPass(int[] src, int count, int length, int step, int lineStep, int r) {
        int[] out = new int[src.length];
        int[] sums = new int[length + 1];
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                sums[i + 1] = sums[i] + src[base + i * step];
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (sums[Math.min(i + r, length - 1) + 1] - sums[Math.max(i - r, 0)]) / (2 * r + 1);
            }
        }
        return out;
    }

    /** The picture as drawn on its colour is what the dialog's Yes saves. */
    void showSaveDialog() {
        capturedBitmap = Bitmap.createBitmap(mainImageBgLayout.getWidth(), mainImageBgLayout.getHeight(), Bitmap.Config.ARGB_8888);
        mainImageBgLayout.draw(new Canvas(capturedBitmap));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to save this photo?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new SaveDialogConfirmListener(this));
        builder.setNegativeButton("No", new DialogCancelListener(this));
        builder.create().show();
    }

    void saveBitmapAsync(Bitmap bitmap) {
        new SaveCollageTask(this, this, bitmap).execute();
    }

    /** Writes the bitmap as DCIM/<app_name>/<CreationData.fileName>.png; false if that fails. */
    public boolean saveImageToFile(String folderName, int quality, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getString(R.string.app_name) + "/");
        dir.mkdirs();
        File file = new File(dir, CreationData.fileName + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // A media scan lets the gallery index the file.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to go home?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new ExitDialogConfirmListener(this));
        builder.setNegativeButton("No", new DialogCancelListener(this));
        builder.create().show();
    }

    /** Shows the interstitial if one has loaded, else starts a load for a later call. */
    final void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    final void loadInterstitial() {
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
