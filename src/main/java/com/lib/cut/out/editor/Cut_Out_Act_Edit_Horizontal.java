/*
 * Runs a full-screen editing screen: a canvas view shows a chosen drawable, an image view's
 * background can be swapped, and text and stickers are added through dialogs before the layout is
 * captured as a bitmap and saved as a PNG. onCreate wires each tool layout to a listener class
 * that holds this activity and calls back into it, and the show methods build dialogs whose grids
 * report picks through the ItemSelectionListener callbacks. Dialog views and adapters live in
 * package-level fields that the listener classes can reach, so a dialog's fields are only usable
 * after its show method has run. An interstitial is loaded at start and reloaded whenever it
 * cannot be shown, and the banner ads in the save and sticker dialogs follow the activity's pause,
 * resume and destroy.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.photo.sticker.view.SelectionCounter;
import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.CreationGridAdapter;
import com.lib.photo.creation.SaveProgressDialog;
import com.lib.photo.creation.CreationItem;
import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implementing ItemSelectionListener lets the grids report font, colour, background and sticker
 * picks back here; showStickerDialog hands this activity to its ImageAdapter.
 */
public class Cut_Out_Act_Edit_Horizontal extends Activity implements
        ItemSelectionListener {

    /**
     * Its background drawable is replaced when a new background arrives; onActivityResult sets it
     * from CreationData.selectedBitmap.
     */
    ImageView cropImageView;

    /**
     * Renders a view into a new ARGB_8888 bitmap. A view whose measured height is zero or less has
     * no size to copy yet, so it is measured and laid out at the origin before drawing; a view
     * that already has a size is drawn at its current width and height.
     */
    public static Bitmap createViewBitmap(View v) {
        Bitmap bitmap;
        if (v.getMeasuredHeight() <= 0) {
            v.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);

        } else {
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            // Re-applying the current bounds leaves the view where it is while it draws into the
            // bitmap.
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(c);
        }
        return bitmap;
    }
    /**
     * Created in onCreate and made the only child of cropImageContainer; setCropDrawable swaps
     * what it shows, both at start and on each sticker pick.
     */
    SelectionCounter cropCanvasView;
    private RelativeLayout cropImageContainer;
    private RelativeLayout cropDialogLayout;
    private RelativeLayout cropBackgroundLayout;
    private RelativeLayout cropTextLayout;
    private RelativeLayout cropStickerLayout;
    private RelativeLayout cropSaveLayout;
    /**
     * Strip of background buttons that toggleEchoPanel shows and hides; onActivityResult hides it
     * again after an album pick.
     */
    HorizontalScrollView cropToolScroll;
    RelativeLayout cropImageLayout;

    /**
     * Flag 0 hides the keyboard unconditionally.
     */
    public static void hideKeyboard(Context context, View mLayout) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    /**
     * Built and first loaded in onCreate with an AdClosedListener that holds this activity.
     */
    private InterstitialAd interstitialAd;
    
    /**
     * Hands the bitmap to a new SaveCollageTask, passing this activity as both of its first two
     * arguments.
     */
    void startSaveTask(Bitmap bitmap) {
        new SaveCollageTask(this, this, bitmap).execute();
    }

    /**
     * Draws the relativeCropImage layout and its child views into a bitmap of the layout's current
     * size. The layout must already have a width and height, because createBitmap throws for a
     * zero size.
     */
    final Bitmap captureCropLayout() {
        RelativeLayout cropLayout = (RelativeLayout) findViewById(R.id.relativeCropImage);
        Bitmap baseBitmap = Bitmap.createBitmap(cropLayout.getWidth(), cropLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(baseBitmap);
        cropLayout.draw(canvas);
        return baseBitmap;

    }

    /**
     * Shows the ad only once it has loaded; otherwise it requests a load, so that a later call can
     * show it.
     */
    final void showInterstitial() {
        if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    /**
     * Skips the request while an ad is already loaded; each request is tagged for child-directed
     * treatment. interstitialAd must already exist, so onCreate creates it before the first call.
     */
    final void loadInterstitial() {
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    } GestureDetector gestureDetector;

    /**
     * Frees the saved-image adapter's images and destroys both banners before the superclass
     * teardown. Each may still be null because its dialog was never opened.
     */
    @Override
    protected void onDestroy() {
        if (savedImageAdapter != null) {
            savedImageAdapter.releaseImages();
        }
        if (saveAdView != null) {
            saveAdView.destroy();
        }
        if (stickerAdView != null) {
            stickerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The order here matters: the fullscreen flags come before setContentView, the interstitial is
     * built before loadInterstitial uses it, and the canvas view is added before it gets its touch
     * listener and first drawable.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_out_act_edit_horizontal);

        // Opens the "myshare" preferences and an editor for them; nothing else in this class reads
        // or writes them.
        prefs = this.getSharedPreferences("myshare", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new AdClosedListener(this));
        loadInterstitial();

        cropImageLayout = (RelativeLayout) findViewById(R.id.relativeCropImage);
        cropImageContainer = (RelativeLayout) findViewById(R.id.relativeCropImage2);
        cropImageView = (ImageView) findViewById(R.id.ivCropImage);

        // The container is emptied and given one fresh canvas view, so any children the layout put
        // there are replaced.
        cropCanvasView = new SelectionCounter(this, null);
        cropImageContainer.removeAllViews();
        cropImageContainer.addView(cropCanvasView);
        cropCanvasView.setOnTouchListener(new EditorTouchListener(this));
        // The gesture detector is built here with DeleteOnDoubleTapListener; this class never
        // feeds it touch events itself.
        gestureDetector = new GestureDetector(new DeleteOnDoubleTapListener(this));
        // The canvas starts with a bundled drawable resource until a sticker is picked.
        BitmapDrawable drawable = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.cp_button_girl_png));
        cropCanvasView.setCropDrawable(getApplicationContext(), drawable);

        cropDialogLayout = (RelativeLayout) findViewById(R.id.relativeCropImageDialog);
        cropBackgroundLayout = (RelativeLayout) findViewById(R.id.relativeCropImageBackground);
        cropTextLayout = (RelativeLayout) findViewById(R.id.relativeCropImageText);
        cropStickerLayout = (RelativeLayout) findViewById(R.id.relativeCropImageSticker);
        cropSaveLayout = (RelativeLayout) findViewById(R.id.relativeCropImageSave);
        cropToolScroll = (HorizontalScrollView) findViewById(R.id.hscCropImage);
        // The tool strip starts hidden.
        cropToolScroll.setVisibility(View.GONE);
        // Each of the five tool layouts gets its own listener object, and each listener is given
        // this activity.
        cropDialogLayout.setOnClickListener(new ScrollHideSaveClickListener(this));
        cropBackgroundLayout.setOnClickListener(new EchoToggleClickListener(this));
        cropTextLayout.setOnClickListener(new ScrollHideTextClickListener(this));
        cropStickerLayout.setOnClickListener(new ScrollHideStickerClickListener(this));
        cropSaveLayout.setOnClickListener(new HorizontalSaveClickListener(this));
    }

    /**
     * Request code of the album opened by OpenAlbumClickListener; onActivityResult answers only it.
     */
    static final int REQUEST_ALBUM = 108;
    /**
     * The album button and the ten background buttons are looked up again on every toggleEchoPanel
     * call.
     */
    private ImageButton echoAlbumButton;
    private ImageButton echoBackground1Button, echoBackground2Button,
            echoBackground3Button, echoBackground4Button, echoBackground5Button,
            echoBackground6Button, echoBackground7Button, echoBackground8Button,
            echoBackground9Button, echoBackground10Button;

    /**
     * Flips the strip between VISIBLE and GONE, then looks up the eleven buttons and attaches new
     * listener objects, replacing the old ones. This happens on every call, including one that
     * hides the strip. Starting from the GONE state that onCreate leaves, the first call shows the
     * strip and the second hides it, and both calls rebind the buttons.
     */
    protected void toggleEchoPanel() {
        if (cropToolScroll.getVisibility() == View.VISIBLE) {
            cropToolScroll.setVisibility(View.GONE);
        } else {
            cropToolScroll.setVisibility(View.VISIBLE);
        }
        echoAlbumButton = ((ImageButton) findViewById(R.id.ibEchoAlbum));
        echoBackground1Button = ((ImageButton) findViewById(R.id.ibEchoBackground1));
        echoBackground2Button = ((ImageButton) findViewById(R.id.ibEchoBackground2));
        echoBackground3Button = ((ImageButton) findViewById(R.id.ibEchoBackground3));
        echoBackground4Button = ((ImageButton) findViewById(R.id.ibEchoBackground4));
        echoBackground5Button = ((ImageButton) findViewById(R.id.ibEchoBackground5));
        echoBackground6Button = ((ImageButton) findViewById(R.id.ibEchoBackground6));
        echoBackground7Button = ((ImageButton) findViewById(R.id.ibEchoBackground7));
        echoBackground8Button = ((ImageButton) findViewById(R.id.ibEchoBackground8));
        echoBackground9Button = ((ImageButton) findViewById(R.id.ibEchoBackground9));
        echoBackground10Button = ((ImageButton) findViewById(R.id.ibEchoBackground10));

        echoAlbumButton.setOnClickListener(new OpenAlbumClickListener(this));
        echoBackground1Button.setOnClickListener(new Background1ClickListener(this));
        echoBackground2Button.setOnClickListener(new Background2ClickListener(this));
        echoBackground3Button.setOnClickListener(new Background3ClickListener(this));
        echoBackground4Button.setOnClickListener(new Background4ClickListener(this));
        echoBackground5Button.setOnClickListener(new Background5ClickListener(this));
        echoBackground6Button.setOnClickListener(new Background6ClickListener(this));
        echoBackground7Button.setOnClickListener(new HorizontalBgOption7Listener(this));
        echoBackground8Button.setOnClickListener(new HorizontalBgOption8Listener(this));
        echoBackground9Button.setOnClickListener(new HorizontalBgOption9Listener(this));
        echoBackground10Button.setOnClickListener(new HorizontalBgOption10Listener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new image is read from CreationData.selectedBitmap, not from the returned intent; the
        // intent only has to be non-null. Failures are printed and otherwise ignored.
        if ((requestCode == REQUEST_ALBUM) && (data != null)) {
            try {
                // The strip is hidden before the background swap, so the panel closes even if the
                // swap throws.
                cropToolScroll.setVisibility(View.GONE);
                cropImageView.setBackgroundDrawable(new BitmapDrawable(CreationData.selectedBitmap));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Builds a new transparent full-screen text dialog on each call and overwrites every text
     * field, so the listeners always act on the latest dialog's views. The panel height is half of
     * CreationData.screenHeight; for example, 1080 gives 540 px. The soft keyboard is forced open
     * just before the dialog shows.
     */
    protected void showTextDialog() {
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.cut_out_dialog_text_horizontal);
        RelativeLayout textDialogLayout = (RelativeLayout) textDialog.findViewById(R.id.relativeTextDialog);
        textDialogLayout.getLayoutParams().height = CreationData.screenHeight / 2;
        textKeyboardIcon = (ImageView) textDialog.findViewById(R.id.ivTxtKeyboard);
        textFontIcon = (ImageView) textDialog.findViewById(R.id.ivTxtFont);
        textColorIcon = (ImageView) textDialog.findViewById(R.id.ivTxtColor);
        textBackgroundIcon = (ImageView) textDialog.findViewById(R.id.ivTextColorBackground);
        textAlignIcon = (ImageView) textDialog.findViewById(R.id.ivTextAlign);
        textSaveIcon = (ImageView) textDialog.findViewById(R.id.ivTextSave);
        textEditor = (Editor_EditText) textDialog.findViewById(R.id.mEditText);
        textFontGrid = (GridView) textDialog.findViewById(R.id.gvTextDialog1);
        textColorGrid = (GridView) textDialog.findViewById(R.id.gvTextDialog2);
        textStyleGrid = (GridView) textDialog.findViewById(R.id.gvTextDialog3);
        textStyleLayout = (LinearLayout) textDialog.findViewById(R.id.linearTextDialog3);
        textOpacitySeekBar = (SeekBar) textDialog.findViewById(R.id.seekbarTextDialog);
        textEditor.setGravity(Gravity.CENTER);
        // Each control gets a listener object that holds this activity, so the listeners reach
        // textEditor and the other fields through it.
        textOpacitySeekBar.setOnSeekBarChangeListener(new HorizontalTextColorSeekBarListener(this));
        textSaveIcon.setOnClickListener(new TextAddDoneListener(this));
        textBackgroundIcon.setOnClickListener(new HorizontalTextBackgroundTabListener(this));
        textAlignIcon.setOnClickListener(new TextAlignToggleListener(this));
        textColorIcon.setOnClickListener(new HorizontalTextColorTabListener(this));
        textFontIcon.setOnClickListener(new HorizontalTextFontTabListener(this));
        textKeyboardIcon.setOnClickListener(new KeyboardToggleListener(this));
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        textDialog.show();
    }

    /**
     * Of these adapter fields, only stickerAdapter is assigned in this class, in
     * showStickerDialog.
     */
    StickerAdapter backgroundAdapter;
    FrameAdapter colorAdapter;
    ImageAdapter stickerAdapter;
    GridView textColorGrid;
    SaveProgressDialog saveProgressDialog;

    /**
     * Decodes the picked drawable resource, puts it on the canvas view, and then closes the
     * sticker dialog if it is showing. It reads stickerDialog directly, so showStickerDialog must
     * have run before a pick arrives.
     */
    @Override
    public void onImageSelected(int imageResID) {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), imageResID);
        BitmapDrawable bd = new BitmapDrawable(this.getResources(), bm);
        cropCanvasView.setCropDrawable(getApplicationContext(), bd);
        if (stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
    }

    /**
     * Applies a picked colour to the text being edited, so showTextDialog must have set textEditor
     * first.
     */
    @Override
    public void onFrameSelected(int color) {
        // This marker colour opens the custom colour picker instead of applying a colour
        if (Color.parseColor("#123123") == color) {
            // The picker opens at red with its alpha option on (the true argument), and
            // TextColorPickListener receives the chosen colour.
            AmbilWarnaDialog ambil = new AmbilWarnaDialog(this, Color.RED, true, new TextColorPickListener(this));
            ambil.show();
        } else {
            textEditor.setTextColor(color);
        }
    }
    GridView stickerGrid;

    /**
     * type.toString() must be an asset path such as an entry of fontPaths; createFromAsset throws
     * if no font is found at that path.
     */
    @Override
    public void onFontSelected(Object type) {
        Typeface font = Typeface.createFromAsset(getAssets(), type.toString());
        textEditor.setTypeface(font);
    }

    /**
     * Writes the bitmap as a PNG into the saved folder and asks the media scanner to index the
     * file. It returns false only when a FileNotFoundException or IOException is caught; any other
     * exception propagates to the caller.
     */
    public boolean saveImageToGallery(String title, int stickerIndexes, Bitmap bitmap) {
        boolean saved = true;
        FileOutputStream fo = null;
        // Target folder is <external storage>/DCIM/<app_name>/saved/, created on demand; the file
        // is named from CreationData.fileName plus ".png".
        String filename = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/saved/";
        try {
            File dir = new File(filename);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The whole image is compressed into memory first and then written to the file in a
            // single call.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(filename, CreationData.fileName + ".png");
            f.createNewFile();
            fo = new FileOutputStream(f, true);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            fo.write(bytes.toByteArray());
            fo.close();
            // The scan is asked for once the file is written.
            mediaScanIntent.setData(Uri.fromFile(f));
            this.sendBroadcast(mediaScanIntent);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            saved = false;
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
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
        return saved;
    }
    private GridView savedImageGrid;
    private CreationGridAdapter savedImageAdapter;

    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Lists the PNG files that PngFileFilter accepts directly inside <external
     * storage>/DCIM/<app_name>/, ordered by FileSortComparator. Each file is captioned with its
     * last-modified time, formatted as month, day, 12-hour time and AM/PM marker. The dialog, the
     * item list and the adapter are all built fresh on each call.
     */
    @SuppressLint("SimpleDateFormat")
    protected void showSavedImagesDialog() {
        saveDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        saveDialog.setContentView(R.layout.cut_out_act_crop_save_land);
        // With ads enabled, the banner is shown and loaded; otherwise it is hidden with height 0
        // so it takes no space. Any exception in this block, such as a missing banner view, is
        // swallowed so the dialog still opens.
        try {
            if(CreationData.isAdsEnabled(getApplicationContext())){
                saveAdView = (AdView) saveDialog.findViewById(R.id.mainLayout123);
                saveAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
                saveAdView.loadAd(adRequest);
            } else{
                saveAdView = (AdView) saveDialog.findViewById(R.id.mainLayout123);
                saveAdView.setVisibility(View.GONE);
                saveAdView.getLayoutParams().height = 0;
            }
        } catch (Exception e) {}
        savedImageItems = new ArrayList<CreationItem>();
        dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
        savedImageTitle = (TextView) saveDialog.findViewById(R.id.txtSavedImage);
        savedImageTitle.setText("Cut Out Photos");
        File fDir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/");
        if (fDir.exists()) {
            // Only the accepted PNG files are returned; subfolders are not searched.
            File[] listFile = fDir.listFiles(new PngFileFilter(this));
            // A folder that cannot be listed (null) gives an empty list.
            if (listFile == null) {
                listFile = new File[0];
            }
            Arrays.sort(listFile, new FileSortComparator(this));
            for (int i = 0; i < listFile.length; i++) {
                savedImageItems.add(new CreationItem(dateFormat.format(new Date(listFile[i].lastModified())), listFile[i].getAbsolutePath()));
            }
        }
        savedImageGrid = (GridView) saveDialog.findViewById(R.id.gvSavedImage);
        TextView gridHeader = (TextView) saveDialog.findViewById(R.id.txtSavedImageHeader);
        // If files were found, the grid gets a new adapter over the same list object and the
        // empty-state header is hidden; if none were found, the grid is hidden and the header is
        // shown instead.
        if (savedImageItems.size() > 0) {
            gridHeader.setVisibility(View.GONE);
            savedImageAdapter = new CreationGridAdapter(this, R.layout.cut_out_act_item_3, savedImageItems);
            savedImageGrid.setAdapter(savedImageAdapter);
            savedImageGrid.setOnItemClickListener(new HorizontalCreationItemClickListener(this));
            savedImageAdapter.setItems(savedImageItems);
        } else {
            savedImageGrid.setVisibility(View.GONE);
            gridHeader.setVisibility(View.VISIBLE);
        }
        saveDialog.show();
    }
    private SimpleDateFormat dateFormat;
    private TextView savedImageTitle;
    private AdView saveAdView;
    private AdView stickerAdView;
    private Dialog stickerDialog;
    private ImageView stickerComicView;
    private ImageView stickerLoveView;
    private ImageView stickerFunnyView;
    private ImageView stickerFlowerView;

    /**
     * Builds a new sticker dialog on each call, which closes on back or on a touch outside it. Its
     * banner follows the same enabled-or-collapsed rule as the save dialog. The grid starts with
     * CutOutAssets.stickerIds, and ImageAdapter is given this activity, whose onImageSelected
     * closes the dialog after a pick. The four category views each get a tab listener.
     */
    protected void showStickerDialog() {
        stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.setContentView(R.layout.cut_out_dialog_sticker_horizontal);
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);
        try {
            if(CreationData.isAdsEnabled(getApplicationContext())){
                stickerAdView = (AdView) stickerDialog.findViewById(R.id.mainLayout123);
                stickerAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
                stickerAdView.loadAd(adRequest);
            } else{
                stickerAdView = (AdView) stickerDialog.findViewById(R.id.mainLayout123);
                stickerAdView.setVisibility(View.GONE);
                stickerAdView.getLayoutParams().height = 0;
            }
        } catch (Exception e) {}
        stickerGrid = (GridView) stickerDialog.findViewById(R.id.gvSticker);
        stickerComicView = (ImageView) stickerDialog.findViewById(R.id.stickerComic);
        stickerLoveView = (ImageView) stickerDialog.findViewById(R.id.stickerLove);
        stickerFunnyView = (ImageView) stickerDialog.findViewById(R.id.stickerFunny);
        stickerFlowerView = (ImageView) stickerDialog.findViewById(R.id.stickerFlower);
        stickerAdapter = new ImageAdapter(this, R.layout.cut_out_act_item_5, CutOutAssets.stickerIds, this);
        stickerGrid.setAdapter(stickerAdapter);
        stickerComicView.setOnClickListener(new HorizontalStyleOneClickListener(this));
        stickerLoveView.setOnClickListener(new HorizontalStyleTwoClickListener(this));
        stickerFunnyView.setOnClickListener(new HorizontalStickerTabListener(this));
        stickerFlowerView.setOnClickListener(new HorizontalImageTabListener(this));
        stickerDialog.show();
    }

    /**
     * Pauses whichever banners exist before the superclass call; onResume resumes them after its
     * superclass call.
     */
    @Override
    public void onPause() {
        if (saveAdView != null) {
            saveAdView.pause();
        }
        if (stickerAdView != null) {
            stickerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (saveAdView != null) {
            saveAdView.resume();
        }
        if (stickerAdView != null) {
            stickerAdView.resume();
        }
    }

    /**
     * Asset paths of the 15 bundled fonts. Some use an upper-case .TTF extension, and asset
     * lookups match names exactly, so each entry must keep the file's own case.
     */
    String[] fontPaths = {"fonts/text_type_face_1.ttf", "fonts/text_type_face_2.ttf",
            "fonts/text_type_face_3.TTF", "fonts/text_type_face_4.ttf", "fonts/text_type_face_5.ttf",
            "fonts/text_type_face_6.ttf", "fonts/text_type_face_7.ttf", "fonts/text_type_face_8.ttf",
            "fonts/text_type_face_9.TTF", "fonts/text_type_face_10.ttf", "fonts/text_type_face_11.ttf",
            "fonts/text_type_face_12.ttf", "fonts/text_type_face_13.ttf", "fonts/text_type_face_14.TTF",
            "fonts/text_type_face_15.ttf"};


    @Override
    public void onStickerSelected(int color) {
        // The seek bar is reset to 255 before every branch, including when only the picker dialog
        // is opened; reset after a clear, its listener would paint the cleared background black.
        textOpacitySeekBar.setProgress(255);
        // "#f2f1f0" opens the custom colour picker, "#123123" clears the background
        if (Color.parseColor("#f2f1f0") == color) {
            // The picker opens at red with alpha support, and BackgroundColorPickListener receives
            // the chosen colour.
            AmbilWarnaDialog ambil = new AmbilWarnaDialog(this, Color.RED, true, new BackgroundColorPickListener(this));
            ambil.show();
        } else if (Color.parseColor("#123123") == color) {
            // textBackgroundColor keeps the last background colour picked, with transparent
            // meaning cleared.
            textBackgroundColor = Color.TRANSPARENT;
            textEditor.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textBackgroundColor = color;
            textEditor.setBackgroundColor(color);
        }
    }
    /**
     * showSavedImagesDialog rebuilds this list, and the same list object is given to the grid
     * adapter.
     */
    ArrayList<CreationItem> savedImageItems;
    GridView textFontGrid;
    ImageView textBackgroundIcon;
    ImageView textAlignIcon;
    ImageView textSaveIcon;
    Editor_EditText textEditor;
    FontAdapter fontAdapter;
    Dialog textDialog;
    ImageView textKeyboardIcon;
    ImageView textFontIcon;
    ImageView textColorIcon;
    Dialog saveDialog;
    GridView textStyleGrid;
    LinearLayout textStyleLayout;
    /**
     * onStickerSelected resets it to 255 before every background pick.
     */
    private SeekBar textOpacitySeekBar;

    /**
     * Starts at 0, which is the value of Color.TRANSPARENT, so before any pick it reads the same
     * as a cleared background.
     */
    int textBackgroundColor;

    /**
     * Starts at 1, matching the centred gravity that showTextDialog gives the editor.
     */
    int textAlignIndex = 1;

}
