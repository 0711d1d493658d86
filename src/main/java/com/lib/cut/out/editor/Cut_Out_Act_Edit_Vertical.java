/*
 * Runs the portrait editor: onCreate builds the item canvas (cropView) inside relativeCropImage2
 * over the ivCropImage background and gives each bottom-bar button its own small listener class.
 * The text, sticker and saved-photo dialogs are built anew on each open. Their grid adapters
 * report picks back through the ItemSelectionListener methods, which restyle textEditor or add a
 * drawable to the canvas. showTextDialog fills the text dialog's view fields and the tab listeners
 * read them, so those listeners work only once it has run. Saving goes from a view snapshot to
 * SaveImageTask, and saveImage writes the PNG.
 */
package com.lib.cut.out.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.CreationGridAdapter;
import com.lib.photo.creation.SaveProgressDialog;
import com.lib.photo.creation.CreationItem;
import com.lib.photo.sticker.view.SelectionCounter;
import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Portrait editor screen: the twin of Cut_Out_Act_Edit_Horizontal, a canvas of movable items over a
 * background with the background strip and the text, sticker and saved cut-out dialogs.
 */
public class Cut_Out_Act_Edit_Vertical extends Activity implements ItemSelectionListener {

    /**
     * Background image under the canvas; the album result replaces its background drawable.
     */
    ImageView ivCropImage;
    /**
     * Canvas that holds the movable items; it is created in code in onCreate rather than inflated.
     */
    SelectionCounter cropView;
    /**
     * Strip of background choices, toggled by toggleEchoPanel and hidden again after an album
     * pick.
     */
    HorizontalScrollView hscEcho;
    /**
     * Built in onCreate around VerticalDoubleTapListener.
     */
    GestureDetector gestureDetector;
    /**
     * Interstitial ad, created and first loaded in onCreate.
     */
    private InterstitialAd interstitialAd;
    SaveProgressDialog saveProgressDialog;
    /**
     * Editor on the private "myshare" preferences, opened in onCreate.
     */
    SharedPreferences.Editor prefsEditor;

    /**
     * Renders a view into a new ARGB_8888 bitmap; a view not measured yet is measured and laid out
     * at the origin first.
     */
    public static Bitmap captureView(View v) {
        Bitmap bitmap;
        // The measured height is the test: a view that has already been laid out on screen takes
        // the else branch and keeps its current width and height.
        if (v.getMeasuredHeight() <= 0) {
            v.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        } else {
            // An already laid-out view is laid out again at its own left, top, right and bottom,
            // so its position does not change.
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }
        // Drawing into a Canvas backed by the bitmap is what copies the view's pixels into it.
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The view must be attached to a window, since its window token identifies the keyboard's
     * target.
     */
    public static void hideKeyboard(Context context, View mLayout) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    void saveBitmapAsync(Bitmap bitmap) {
        // SaveImageTask receives this activity in both constructor slots, and the empty Void array
        // fills execute's varargs.
        new SaveImageTask(this, this, bitmap).execute(new Void[0]);
    }

    /**
     * Snapshots the canvas area (background and items) at its on-screen size.
     */
    final Bitmap captureCropImage() {
        // Must run after layout: a zero width or height here makes Bitmap.createBitmap throw
        // IllegalArgumentException. Unlike captureView, nothing is re-measured.
        RelativeLayout cropLayout = (RelativeLayout) findViewById(R.id.relativeCropImage);
        Bitmap baseBitmap = Bitmap.createBitmap(cropLayout.getWidth(), cropLayout.getHeight(), Bitmap.Config.ARGB_8888);
        cropLayout.draw(new Canvas(baseBitmap));
        return baseBitmap;
    }

    final void loadInterstitial() {
        // An ad that is already loaded is kept, and no new request is sent.
        if (!interstitialAd.isLoaded()) {
            // Every request is tagged for child-directed treatment.
            interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        }
    }

    /**
     * SaveImageTask calls this once the share screen has been started.
     */
    void finishEditor() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // savedImageAdapter is only created when showSaveDialog finds at least one file, so it may
        // still be null here.
        if (savedImageAdapter != null) {
            savedImageAdapter.releaseImages();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_out_act_edit_vertical);
        prefsEditor = getSharedPreferences("myshare", MODE_PRIVATE).edit();

        // VerticalAdCloseListener is attached before the first load request is made.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new VerticalAdCloseListener(this));
        loadInterstitial();

        ivCropImage = (ImageView) findViewById(R.id.ivCropImage);
        // SelectionCounter is made with a null AttributeSet. The container's XML children are
        // removed first, so the canvas is its only child.
        cropView = new SelectionCounter(this, null);
        RelativeLayout cropContainer = (RelativeLayout) findViewById(R.id.relativeCropImage2);
        cropContainer.removeAllViews();
        cropContainer.addView(cropView);
        // Touches on the canvas go to VerticalTouchListener.
        cropView.setOnTouchListener(new VerticalTouchListener(this));
        gestureDetector = new GestureDetector(new VerticalDoubleTapListener(this));
        // The canvas starts with a bundled image so it is never empty before the user picks one.
        cropView.setCropDrawable(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.cp_button_girl_png)));

        hscEcho = (HorizontalScrollView) findViewById(R.id.hscCropImage);
        // The background strip starts hidden.
        hscEcho.setVisibility(View.GONE);
        // Each bottom-bar button gets its own listener instance, which holds this activity and
        // calls back into it.
        findViewById(R.id.txtVerticalCutOuts).setOnClickListener(new HideOverlaySaveClickListener(this));
        findViewById(R.id.txtVerticalBackground).setOnClickListener(new VerticalEchoToggleClickListener(this));
        findViewById(R.id.txtVerticalText).setOnClickListener(new HideOverlayTextClickListener(this));
        findViewById(R.id.txtVerticalSticker).setOnClickListener(new HideOverlayStickerClickListener(this));
        findViewById(R.id.txtVerticalSave).setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Flips the background strip between visible and gone and wires its buttons.
     */
    void toggleEchoPanel() {
        // Visibility flips between VISIBLE and GONE. Every call also builds fresh listeners for
        // the album button and the ten preset backgrounds, replacing those from the previous call.
        hscEcho.setVisibility(hscEcho.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        findViewById(R.id.ibEchoAlbum).setOnClickListener(new VerticalPhotoPickClickListener(this));
        findViewById(R.id.ibEchoBackground1).setOnClickListener(new VerticalBackgroundOneClickListener(this));
        findViewById(R.id.ibEchoBackground2).setOnClickListener(new VerticalBackgroundTwoClickListener(this));
        findViewById(R.id.ibEchoBackground3).setOnClickListener(new VerticalBackgroundThreeClickListener(this));
        findViewById(R.id.ibEchoBackground4).setOnClickListener(new VerticalBackgroundFourClickListener(this));
        findViewById(R.id.ibEchoBackground5).setOnClickListener(new VerticalBackgroundFiveClickListener(this));
        findViewById(R.id.ibEchoBackground6).setOnClickListener(new VerticalBackgroundSixClickListener(this));
        findViewById(R.id.ibEchoBackground7).setOnClickListener(new VerticalBackgroundSevenClickListener(this));
        findViewById(R.id.ibEchoBackground8).setOnClickListener(new VerticalBackgroundEightClickListener(this));
        findViewById(R.id.ibEchoBackground9).setOnClickListener(new VerticalBackgroundNineClickListener(this));
        findViewById(R.id.ibEchoBackground10).setOnClickListener(new VerticalBackgroundTenClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album (request 108) leaves the picked photo in CreationData.selectedBitmap.
        if ((requestCode == 108) && (data != null)) {
            // This runs only for a non-null result; a pick that returns null data leaves the strip
            // as it was.
            hscEcho.setVisibility(View.GONE);
            ivCropImage.setBackgroundDrawable(new BitmapDrawable(getResources(), CreationData.selectedBitmap));
        }
    }

    /**
     * Built anew by each showTextDialog call; the fields below point into its latest instance.
     */
    Dialog textDialog;
    Editor_EditText textEditor;
    /**
     * Tab buttons of the text dialog; the tab listeners paint the active one black and the rest
     * with cp_button_text_dialog_11.
     */
    ImageView ivTxtKeyboard, ivTxtFont, ivTxtColor, ivTextColorBackground, ivTextAlign, ivTextSave;
    /**
     * Font, colour and background grids; the tab listeners show one at a time.
     */
    GridView gvTextFont, gvTextColor, gvTextBackground;
    LinearLayout linearTextBackground;
    private SeekBar seekbarTextOpacity;
    /**
     * The tab listeners replace these adapters on every tab tap.
     */
    FontAdapter fontAdapter;
    FrameAdapter colorAdapter;
    StickerAdapter backgroundAdapter;
    // Alignment state of the text: 1 centre, 2 left, 3 right.
    int textAlignIndex = 1;
    /**
     * Base colour of the text background, set by onStickerSelected. Its int default of 0 equals
     * Color.TRANSPARENT.
     */
    int textBackgroundColor;

    /**
     * Fifteen asset paths for the font grid. Three end in upper-case .TTF, and asset lookup is
     * case-sensitive, so each path must match its file name exactly.
     */
    String[] fontPaths = {"fonts/text_type_face_1.ttf", "fonts/text_type_face_2.ttf",
            "fonts/text_type_face_3.TTF", "fonts/text_type_face_4.ttf", "fonts/text_type_face_5.ttf",
            "fonts/text_type_face_6.ttf", "fonts/text_type_face_7.ttf", "fonts/text_type_face_8.ttf",
            "fonts/text_type_face_9.TTF", "fonts/text_type_face_10.ttf", "fonts/text_type_face_11.ttf",
            "fonts/text_type_face_12.ttf", "fonts/text_type_face_13.ttf", "fonts/text_type_face_14.TTF",
            "fonts/text_type_face_15.ttf"};

    void showTextDialog() {
        // Each call makes a new full-screen dialog and reassigns every view field, so the
        // listeners read the views of the latest dialog.
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.cut_out_dialog_text_horizontal);
        // The panel takes half the screen height.
        textDialog.findViewById(R.id.relativeTextDialog).getLayoutParams().height = CreationData.screenHeight / 2;
        ivTxtKeyboard = (ImageView) textDialog.findViewById(R.id.ivTxtKeyboard);
        ivTxtFont = (ImageView) textDialog.findViewById(R.id.ivTxtFont);
        ivTxtColor = (ImageView) textDialog.findViewById(R.id.ivTxtColor);
        ivTextColorBackground = (ImageView) textDialog.findViewById(R.id.ivTextColorBackground);
        ivTextAlign = (ImageView) textDialog.findViewById(R.id.ivTextAlign);
        ivTextSave = (ImageView) textDialog.findViewById(R.id.ivTextSave);
        textEditor = (Editor_EditText) textDialog.findViewById(R.id.mEditText);
        gvTextFont = (GridView) textDialog.findViewById(R.id.gvTextDialog1);
        gvTextColor = (GridView) textDialog.findViewById(R.id.gvTextDialog2);
        gvTextBackground = (GridView) textDialog.findViewById(R.id.gvTextDialog3);
        linearTextBackground = (LinearLayout) textDialog.findViewById(R.id.linearTextDialog3);
        seekbarTextOpacity = (SeekBar) textDialog.findViewById(R.id.seekbarTextDialog);
        // Centre gravity matches the starting textAlignIndex of 1.
        textEditor.setGravity(Gravity.CENTER);
        seekbarTextOpacity.setOnSeekBarChangeListener(new TextColorSeekBarListener(this));
        ivTextSave.setOnClickListener(new TextDoneClickListener(this));
        ivTextColorBackground.setOnClickListener(new TextBackgroundTabClickListener(this));
        ivTextAlign.setOnClickListener(new TextAlignClickListener(this));
        ivTxtColor.setOnClickListener(new TextColorTabClickListener(this));
        ivTxtFont.setOnClickListener(new TextFontTabClickListener(this));
        ivTxtKeyboard.setOnClickListener(new TextInputFocusClickListener(this));
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        textDialog.show();
    }

    /**
     * Called by the font grid with the tapped item's tag. Typeface.createFromAsset throws a
     * RuntimeException if the path names no asset.
     */
    @Override
    public void onFontSelected(Object type) {
        // The tag is an asset path such as "fonts/text_type_face_1.ttf".
        textEditor.setTypeface(Typeface.createFromAsset(getAssets(), type.toString()));
    }

    @Override
    public void onFrameSelected(int color) {
        // The marker colour opens the custom colour picker instead of applying a colour.
        if (Color.parseColor("#123123") == color) {
            // The picker opens with red preselected and alpha support on, and TextColorListener
            // receives its result.
            new AmbilWarnaDialog(this, Color.RED, true, new TextColorListener(this)).show();
        } else {
            // Any other value, alpha included, becomes the text colour as it is.
            textEditor.setTextColor(color);
        }
    }

    @Override
    public void onStickerSelected(int color) {
        // The opacity seek bar goes back to 255 first: its listener repaints the background, which
        // would otherwise turn a cleared background opaque black. "#f2f1f0" opens the custom
        // colour picker, "#123123" clears the background.
        seekbarTextOpacity.setProgress(255);
        if (Color.parseColor("#f2f1f0") == color) {
            // Same picker setup as for the text colour, with BackgroundColorListener taking the
            // result.
            new AmbilWarnaDialog(this, Color.RED, true, new BackgroundColorListener(this)).show();
        } else if (Color.parseColor("#123123") == color) {
            textBackgroundColor = Color.TRANSPARENT;
            textEditor.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // A plain colour is stored as well as applied, so later opacity changes can build on
            // it.
            textBackgroundColor = color;
            textEditor.setBackgroundColor(color);
        }
    }

    private Dialog stickerDialog;
    ImageAdapter stickerAdapter;
    GridView gvSticker;

    void showStickerDialog() {
        // Built anew on each call. onImageSelected dismisses it through this field, so this method
        // must run before any sticker is picked.
        stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.setContentView(R.layout.cut_out_dialog_sticker_horizontal);
        // A back press or a tap outside closes it.
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);
        setupAdView(stickerDialog);
        gvSticker = (GridView) stickerDialog.findViewById(R.id.gvSticker);
        // A tapped sticker comes back through onImageSelected.
        stickerAdapter = new ImageAdapter(this, R.layout.cut_out_act_item_5, CutOutAssets.stickerIds, this);
        gvSticker.setAdapter(stickerAdapter);
        // Each category tab gets its own listener, which holds this activity.
        stickerDialog.findViewById(R.id.stickerComic).setOnClickListener(new StickerTabClickListener(this));
        stickerDialog.findViewById(R.id.stickerLove).setOnClickListener(new VerticalStyleTwoClickListener(this));
        stickerDialog.findViewById(R.id.stickerFunny).setOnClickListener(new VerticalStyleThreeClickListener(this));
        stickerDialog.findViewById(R.id.stickerFlower).setOnClickListener(new VerticalStyleFourClickListener(this));
        stickerDialog.show();
    }

    @Override
    public void onImageSelected(int imageResID) {
        // Decodes the full resource bitmap; the canvas receives it the same way as the starting
        // image in onCreate.
        BitmapDrawable bd = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), imageResID));
        cropView.setCropDrawable(getApplicationContext(), bd);
        // stickerDialog is assigned only in showStickerDialog, so this relies on that dialog
        // having been built.
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
    }

    /**
     * With ads off, the dialog's ad view is hidden and takes no space.
     */
    private void setupAdView(Dialog dialog) {
        // Every dialog layout passed here must contain an AdView with the id mainLayout123.
        AdView adView = (AdView) dialog.findViewById(R.id.mainLayout123);
        if (CreationData.isAdsEnabled(getApplicationContext())) {
            adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        } else {
            adView.setVisibility(View.GONE);
            adView.getLayoutParams().height = 0;
        }
    }

    Dialog savedImagesDialog;
    ArrayList<CreationItem> savedImageItems;
    private CreationGridAdapter savedImageAdapter;

    @SuppressLint("SimpleDateFormat")
    void showSaveDialog() {
        // A new dialog and a new list on every call, so the grid shows the folder as it is when
        // the dialog opens.
        savedImagesDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        savedImagesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savedImagesDialog.setContentView(R.layout.cut_out_act_crop_save_land);
        setupAdView(savedImagesDialog);
        savedImageItems = new ArrayList<CreationItem>();
        // Labels show the month abbreviation, the day, the 12-hour time and the AM/PM marker.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
        ((TextView) savedImagesDialog.findViewById(R.id.txtSavedImage)).setText("Cut Out Photos");
        // The PNG cut-outs of DCIM/<app_name>/, newest first.
        File fDir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getResources().getString(R.string.app_name) + "/");
        if (fDir.exists()) {
            // Only the files that VerticalPngFileFilter accepts are listed.
            File[] listFile = fDir.listFiles(new VerticalPngFileFilter(this));
            // A folder that cannot be listed (null) gives an empty list.
            if (listFile == null) {
                listFile = new File[0];
            }
            // FileSortComparator puts the largest lastModified first.
            Arrays.sort(listFile, new FileSortComparator(this));
            for (File file : listFile) {
                // Each item pairs the formatted modification time with the file's absolute path.
                savedImageItems.add(new CreationItem(dateFormat.format(new Date(file.lastModified())), file.getAbsolutePath()));
            }
        }
        GridView savedImageGrid = (GridView) savedImagesDialog.findViewById(R.id.gvSavedImage);
        TextView gridHeader = (TextView) savedImagesDialog.findViewById(R.id.txtSavedImageHeader);
        // With no files the grid is hidden and the header text shows in its place.
        if (savedImageItems.size() > 0) {
            gridHeader.setVisibility(View.GONE);
            // The adapter is kept in a field so onDestroy can release its images.
            savedImageAdapter = new CreationGridAdapter(this, R.layout.cut_out_act_item_3, savedImageItems);
            savedImageGrid.setAdapter(savedImageAdapter);
            // Taps on a photo go to PhotoItemClickListener.
            savedImageGrid.setOnItemClickListener(new PhotoItemClickListener(this));
            savedImageAdapter.setItems(savedImageItems);
        } else {
            savedImageGrid.setVisibility(View.GONE);
            gridHeader.setVisibility(View.VISIBLE);
        }
        savedImagesDialog.show();
    }

    /**
     * Writes the bitmap as <external storage>/DCIM/<app_name>/saved/<CreationData.fileName>.png.
     */
    boolean saveImage(String title, int quality, Bitmap bitmap) {
        String folder = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getResources().getString(R.string.app_name) + "/saved/";
        FileOutputStream fo = null;
        try {
            File dir = new File(folder);
            // mkdirs also creates any missing parent folders.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name comes from CreationData.fileName, so an existing file with that name is
            // overwritten.
            File f = new File(folder, CreationData.fileName + ".png");
            // The PNG is encoded fully in memory before the file is opened.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality argument for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, bytes);
            fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            // Asking the media scanner to scan the file makes it appear in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught and turned into false; other exceptions propagate to the
            // caller.
            return false;
        } finally {
            // A failed write still closes the stream; closing it twice does nothing.
            try {
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
