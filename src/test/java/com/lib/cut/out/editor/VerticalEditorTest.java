/*
 * Drives the vertical cut-out editor activity under Robolectric through its bar buttons, dialogs
 * and touch input. It checks the outcome through view state, shadow records of started activities,
 * dialogs and toasts, and pixel snapshots of the crop view. setUp grants storage permissions,
 * fixes CreationData.screenHeight, builds the activity and drains the main looper. tearDown
 * destroys the ImageLoader singleton if it was initialised. Static fields of CreationData and
 * SelectionCounter are written and read by both the tests and the activity, so tests set them
 * before delivering a result and inspect them afterwards.
 */
package com.lib.cut.out.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.lib.photo.album.Cut_Out_Act_Photo_Album;
import com.lib.photo.creation.CreationData;
import com.lib.photo.sticker.view.SelectionCounter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.R;
import com.velledor.photocutpasteplus.StickerResources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes Canvas drawing, Bitmap.compress and BitmapFactory decoding produce
 * real pixels, which every getPixel and sameAs check here depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerticalEditorTest {
    /**
     * Activity under test; setUp replaces it before every test, so no view state carries over
     * between tests.
     */
    private Cut_Out_Act_Edit_Vertical editor;

    @Before
    public void setUp() {
        // Granted on the application before the activity exists, so any permission check made
        // while it is created sees both storage permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before buildActivity so the value is already in place when the activity is created.
        CreationData.screenHeight = 800;
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and clickable at once.
        editor = Robolectric.buildActivity(Cut_Out_Act_Edit_Vertical.class).setup().get();
        // Runs the tasks posted to the paused main looper during startup; without this, work
        // queued by the activity while starting would still be pending when a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // ImageLoader is a process-wide singleton; destroying it lets the next test's activity
        // initialise it again rather than meet a loader left over from this test.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /**
     * Renders the crop view as it now looks into a new ARGB_8888 bitmap; tests take one before and
     * one after an action and compare them with sameAs. The view must already have a size, since
     * createBitmap rejects a zero width or height.
     */
    private Bitmap canvas() {
        View v = editor.cropView;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Assumes the click shows its dialog synchronously; otherwise an earlier dialog or null is
     * returned.
     */
    private Dialog open(int barButton) {
        editor.findViewById(barButton).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The clickable cell of an item_5 grid (FrameLayout holding the ImageView). */
    private static View cell(GridView grid, int position) {
        // A null convertView makes the adapter build a cell instead of reusing one, so this works
        // without the grid being laid out; the click reaches whatever listener the adapter set on
        // child 0.
        return ((ViewGroup) grid.getAdapter().getView(position, null, grid)).getChildAt(0);
    }

    /**
     * Presses a button of the newest AlertDialog, then drains the main looper so the listener's
     * work and the dismissal have run before the caller asserts.
     */
    private static void clickOk(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backgroundButtonsAndAlbumSetTheBackground() {
        // The background tab opens the horizontal strip of background buttons.
        editor.findViewById(R.id.txtVerticalBackground).performClick();
        assertEquals(View.VISIBLE, editor.hscEcho.getVisibility());
        Resources res = editor.getResources();
        String pkg = editor.getPackageName();
        for (int i = 1; i <= 10; i++) {
            // Clearing the background first stops the previous iteration's bitmap from satisfying
            // this iteration's check.
            editor.ivCropImage.setBackground(null);
            editor.findViewById(res.getIdentifier("ibEchoBackground" + i, "id", pkg)).performClick();
            // Button i must show drawable big_editor_vertical_i; the resource is decoded afresh,
            // so top-left pixels are compared, e.g. button 3 against big_editor_vertical_3 at (0,
            // 0).
            int art = res.getIdentifier("big_editor_vertical_" + i, "drawable", pkg);
            assertEquals("background " + i, BitmapFactory.decodeResource(res, art).getPixel(0, 0),
                    ((BitmapDrawable) editor.ivCropImage.getBackground()).getBitmap().getPixel(0, 0));
        }

        editor.findViewById(R.id.ibEchoAlbum).performClick();
        // The album button starts the album screen for a result with request code 108 and a
        // cropDialog flag of true.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Cut_Out_Act_Photo_Album.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(108, request.requestCode);
        assertTrue(request.intent.getBooleanExtra("cropDialog", false));
        Bitmap photo = Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888);
        // The activity reads the picked photo from CreationData.selectedBitmap, not from the
        // result intent, so it is set before either result is delivered.
        CreationData.selectedBitmap = photo;
        // Backing out of the album (no data) keeps the background.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNotSame(photo, ((BitmapDrawable) editor.ivCropImage.getBackground()).getBitmap());
        // RESULT_OK with an intent installs that exact bitmap object as the background and hides
        // the strip.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("path", "p"));
        assertSame(photo, ((BitmapDrawable) editor.ivCropImage.getBackground()).getBitmap());
        assertEquals(View.GONE, editor.hscEcho.getVisibility());
    }

    @Test
    public void textDialogStylesTheTextAndDoneAddsIt() {
        Dialog d = open(R.id.txtVerticalText);
        EditText text = (EditText) d.findViewById(R.id.mEditText);
        // Text goes in first because Done refuses an empty field, as the next test shows.
        text.setText("Hello");

        InputMethodManager imm = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard button toggles the soft input, so the expected state is the inverse of the
        // state before the click; the button's background also turns black.
        boolean keyboard = shadowOf(imm).isSoftInputVisible();
        d.findViewById(R.id.ivTxtKeyboard).performClick();
        assertEquals(!keyboard, shadowOf(imm).isSoftInputVisible());
        assertEquals(Color.BLACK, ((ColorDrawable) d.findViewById(R.id.ivTxtKeyboard).getBackground()).getColor());

        d.findViewById(R.id.ivTxtFont).performClick();
        GridView fonts = (GridView) d.findViewById(R.id.gvTextDialog1);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        Typeface before = text.getTypeface();
        // Font cell 2 must install a different Typeface on the field; only object identity is
        // compared, so any new Typeface passes.
        fonts.getAdapter().getView(2, null, fonts).performClick();
        assertNotSame(before, text.getTypeface());

        d.findViewById(R.id.ivTxtColor).performClick();
        GridView colours = (GridView) d.findViewById(R.id.gvTextDialog2);
        assertEquals(View.VISIBLE, colours.getVisibility());
        // Opening the colour panel hides the font grid, so only one panel shows at a time.
        assertEquals(View.GONE, fonts.getVisibility());
        cell(colours, 4).performClick();
        // A plain swatch applies the colour at the same index of CutOutAssets.TextStyleList.
        assertEquals(CutOutAssets.TextStyleList[4], text.getCurrentTextColor());
        // Swatch 0 opens a colour-picker AlertDialog instead; confirming it without choosing
        // leaves the text red, as the assertion requires.
        cell(colours, 0).performClick();
        clickOk(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.RED, text.getCurrentTextColor());

        d.findViewById(R.id.ivTextColorBackground).performClick();
        GridView backgrounds = (GridView) d.findViewById(R.id.gvTextDialog3);
        // The background panel is checked through its container, linearTextDialog3, rather than
        // through the grid.
        assertEquals(View.VISIBLE, d.findViewById(R.id.linearTextDialog3).getVisibility());
        // Background cell 1 also opens a picker, and confirming it paints the field red.
        cell(backgrounds, 1).performClick();
        clickOk(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.RED, ((ColorDrawable) text.getBackground()).getColor());
        ((SeekBar) d.findViewById(R.id.seekbarTextDialog)).setProgress(128);
        // Progress 128 becomes the alpha of the current background with its RGB kept, so red 255,
        // 0, 0 turns into argb(128, 255, 0, 0).
        assertEquals(Color.argb(128, 255, 0, 0), ((ColorDrawable) text.getBackground()).getColor());
        // Cell 0 clears the background to fully transparent 0, and cell 5 applies TextStyleList[5]
        // as the background colour.
        cell(backgrounds, 0).performClick();
        assertEquals(0, ((ColorDrawable) text.getBackground()).getColor());
        cell(backgrounds, 5).performClick();
        assertEquals(CutOutAssets.TextStyleList[5], ((ColorDrawable) text.getBackground()).getColor());

        // Each click of the align button moves to the next alignment, left, then right, then
        // centre; the mask ignores any vertical gravity bits.
        int[] cycle = {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
        for (int gravity : cycle) {
            d.findViewById(R.id.ivTextAlign).performClick();
            assertEquals(gravity, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        Bitmap before2 = canvas();
        // Done with text closes the dialog, draws a new item on the crop view and leaves
        // SelectionCounter.count at 1.
        d.findViewById(R.id.ivTextSave).performClick();
        assertFalse(d.isShowing());
        assertFalse(before2.sameAs(canvas()));
        assertEquals(1, SelectionCounter.count);
    }

    @Test
    public void doneWithoutTextKeepsTheDialog() {
        Dialog d = open(R.id.txtVerticalText);
        d.findViewById(R.id.ivTextSave).performClick();
        // With an empty field Done only shows a toast and leaves the dialog open.
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void stickerTabsShowTheirSetsAndATapAddsOne() {
        Dialog d = open(R.id.txtVerticalSticker);
        GridView grid = (GridView) d.findViewById(R.id.gvSticker);
        // Tabs and id arrays are paired by index: clicking tabs[t] must fill the grid with exactly
        // sets[t], each cell's view id equal to the drawable id at its position.
        int[] tabs = {R.id.stickerComic, R.id.stickerLove, R.id.stickerFunny, R.id.stickerFlower};
        int[][] sets = {StickerResources.verticalStickers, CutOutAssets.styleTwoIds, CutOutAssets.styleThreeIds,
                CutOutAssets.styleFourIds};
        for (int t = 0; t < tabs.length; t++) {
            d.findViewById(tabs[t]).performClick();
            assertEquals(sets[t].length, grid.getAdapter().getCount());
            for (int i = 0; i < sets[t].length; i++) {
                assertEquals(sets[t][i], cell(grid, i).getId());
            }
        }
        Bitmap before = canvas();
        // After the loop the flower set is loaded, so cell 1 is styleFourIds[1]; tapping it closes
        // the dialog and draws on the crop view.
        cell(grid, 1).performClick();
        assertFalse(d.isShowing());
        assertFalse(before.sameAs(canvas()));
    }

    /**
     * Writes a 20×20 blue PNG and sets its modification time, so newest-first order is decided by
     * these timestamps rather than by write order.
     */
    private static File png(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void savedCutOutsDialogListsNewestFirstAndATapAddsIt() throws Exception {
        Dialog d = open(R.id.txtVerticalCutOuts);
        // With no saved folder the dialog shows its header text and hides the grid.
        assertEquals(View.VISIBLE, d.findViewById(R.id.txtSavedImageHeader).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.gvSavedImage).getVisibility());
        d.dismiss();

        // A folder that cannot be listed opens the dialog empty.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + editor.getString(R.string.app_name));
        dir.getParentFile().mkdirs();
        // A plain file at the folder's path cannot be listed, since File.listFiles returns null
        // for a non-directory; the file is deleted afterwards so the folder can be made.
        new FileOutputStream(dir).close();
        assertEquals(View.VISIBLE, open(R.id.txtVerticalCutOuts).findViewById(R.id.txtSavedImageHeader).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        dir.delete();

        // The folder now holds a subdirectory, two PNGs whose extensions differ in case, and a
        // JPEG; only the two PNGs are listed, so the count is 2.
        new File(dir, "saved").mkdirs();
        png(dir, "old.png", 1000000L);
        File newest = png(dir, "new.PNG", 9000000L);
        png(dir, "photo.jpg", 5000000L);
        d = open(R.id.txtVerticalCutOuts);
        GridView grid = (GridView) d.findViewById(R.id.gvSavedImage);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, d.findViewById(R.id.txtSavedImageHeader).getVisibility());
        Bitmap before = canvas();
        // performItemClick calls the item listener directly; position 0 must be new.PNG because
        // 9000000 is later than old.png's 1000000, and the tap stores its absolute path in
        // CreationData.imagePath.
        grid.performItemClick(null, 0, 0);
        assertEquals(newest.getAbsolutePath(), CreationData.imagePath);
        assertFalse(d.isShowing());
        assertFalse(before.sameAs(canvas()));
    }

    /**
     * Sends two taps at the centre of the crop view, the second 100 ms after the first, each
     * lifting 10 ms after it lands; the loop runs for tap = t and tap = t + 100 only.
     */
    private void doubleTapCentre() {
        View v = editor.cropView;
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (long tap = t; tap <= t + 100; tap += 100) {
            v.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void doubleTapOnSelectedItemAsksAndYesDeletesIt() {
        // The snapshot holds what the editor shows at start; the centre double tap must land on a
        // selected item for the question to appear.
        Bitmap start = canvas();
        doubleTapCentre();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(ask);
        // No keeps the item, so the crop view is pixel-identical to the start.
        clickOk(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(start.sameAs(canvas()));

        doubleTapCentre();
        // A second double tap must raise a new dialog object; Yes removes the item, the counter
        // drops to 0 and the view renders like a new all-transparent bitmap.
        assertNotSame(ask, ShadowAlertDialog.getLatestDialog());
        clickOk(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, SelectionCounter.count);
        Bitmap empty = Bitmap.createBitmap(start.getWidth(), start.getHeight(), Bitmap.Config.ARGB_8888);
        assertTrue(empty.sameAs(canvas()));

        // Nothing selected: no question.
        Dialog last = ShadowAlertDialog.getLatestDialog();
        doubleTapCentre();
        // The latest dialog object is unchanged, so no question was shown.
        assertSame(last, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void saveWritesTheCanvasAreaAndOpensShare() throws Exception {
        View area = editor.findViewById(R.id.relativeCropImage);
        // A drag selects the item; the on-screen selection must not reach the creation.
        View v = editor.cropView;
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // Down, a 40 px move right and up drag the centre item, which selects it and leaves the
        // counter at 1.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 40, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 40, y, 0));
        assertEquals(1, SelectionCounter.count);
        editor.findViewById(R.id.txtVerticalSave).performClick();
        Intent next = null;
        // Saving completes asynchronously, so this polls in real time for up to 10 s, draining the
        // main looper every 20 ms until the share activity starts; on timeout next stays null and
        // the next line fails.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(Cut_Out_Act_Share.class.getName(), next.getComponent().getClassName());
        // The file lands in DCIM/<app_name>/saved under external storage and has exactly the size
        // of relativeCropImage.
        File saved = new File(CreationData.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/" + editor.getString(R.string.app_name)
                + "/saved"), saved.getParentFile());
        FileInputStream in = new FileInputStream(saved);
        Bitmap png = BitmapFactory.decodeStream(in);
        in.close();
        assertNotNull(png);
        assertEquals(area.getWidth(), png.getWidth());
        assertEquals(area.getHeight(), png.getHeight());
        // Pixel (2, 2) must equal the first background drawable's top-left pixel, which makes that
        // background the default, and no pixel may be pure white.
        int background = BitmapFactory.decodeResource(editor.getResources(), R.drawable.big_editor_vertical_1).getPixel(0, 0);
        assertEquals(background, png.getPixel(2, 2));
        for (int px = 0; px < png.getWidth(); px++) {
            for (int py = 0; py < png.getHeight(); py++) {
                assertNotEquals("frame pixel at " + px + "," + py, Color.WHITE, png.getPixel(px, py));
            }
        }
        // After starting the share screen the editor finishes.
        assertTrue(editor.isFinishing());
    }
}
