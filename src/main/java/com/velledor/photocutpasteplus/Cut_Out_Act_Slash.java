package com.velledor.photocutpasteplus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.photo.album.Cut_Out_Act_Photo_Album;
import com.lib.photo.creation.CreationData;

/**
 * The home screen: one button per part of the app. Back opens the exit screen.
 */
public class Cut_Out_Act_Slash extends Activity {
    private static final int REQUEST_ALBUM = 108;
    private static final int REQUEST_STORAGE = 1;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_out_act_slash);

        // Only the first screen can measure the display for the screens that read it later.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        CreationData.screenHeight = metrics.heightPixels;

        // First run: Cut_Out_Act_Erase then starts with its guided tutorial.
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        if (!prefs.contains("needForTut")) {
            prefs.edit().putBoolean("needForTut", true).apply();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        loadInterstitial();

        findViewById(R.id.btnSlashAlbum).setOnClickListener(new AlbumClickListener(this));
        findViewById(R.id.btnSlashCropEdit).setOnClickListener(new CropEditClickListener(this));
        findViewById(R.id.btnSlashEditor).setOnClickListener(new EditorChooserClickListener(this));
        findViewById(R.id.btnSlashDitto).setOnClickListener(new MirrorDittoClickListener(this));
        findViewById(R.id.btnSlashEcho).setOnClickListener(new MirrorEchoClickListener(this));
        findViewById(R.id.btnSlashBlender).setOnClickListener(new PhotoBlenderClickListener(this));
        findViewById(R.id.btnSlashCreations).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.btnSlashRate).setOnClickListener(new RateAppClickListener(this));
    }

    /**
     * True when storage may be read and written; otherwise asks for it and returns false.
     */
    boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT < 23
                || (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        return false;
    }

    /**
     * Opens the album with its crop dialog; the cropped photo comes back in onActivityResult.
     */
    public void takeImageFromAlbum(View view) {
        Intent intent = new Intent(this, Cut_Out_Act_Photo_Album.class);
        intent.putExtra("cropDialog", true);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * The album leaves the cropped photo in CreationData.selectedBitmap, where the eraser reads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            startActivity(new Intent(this, Cut_Out_Act_Erase.class));
        }
    }

    /**
     * Shows the interstitial if one has loaded; otherwise starts a load.
     */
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

    /**
     * Back leaves through the exit screen; this screen is finished so that Back there closes the app.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Cut_Out_Act_Ads_Exit.class));
        finish();
    }
}
