/*
 * Drives the landscape cut-out editor under Robolectric with real graphics. It checks choosing a
 * background, the text dialog, the sticker tabs, the saved cut-out picker, double-tap deletion and
 * saving. Each test calls start, which builds the editor and drains the main looper; tap, touch
 * and idle then feed in clicks and touches and let posted work run before the asserts. Rendering
 * checks paint the canvas view into a bitmap and count pixels of one colour, taking the colours
 * from the drawables themselves. Statics in CreationData and SelectionCounter carry data between
 * the editor and the tests.
 */
package com.lib.cut.out.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.GridView;
import android.widget.SeekBar;

import com.lib.photo.album.Cut_Out_Act_Photo_Album;
import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.CreationItem;
import com.lib.photo.sticker.view.SelectionCounter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.R;
import com.velledor.photocutpasteplus.StickerResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class HorizontalEditorTest {
    /**
     * Set by start and read by canvasPixels and touch, so every test must call start first.
     */
    private Cut_Out_Act_Edit_Horizontal editor;

    @After
    public void tearDown() {
        // ImageLoader is a process-wide singleton. Destroying it after each test lets the next
        // editor set it up fresh; the guard skips destroy when nothing set it up.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    private Cut_Out_Act_Edit_Horizontal start() {
        // Storage permissions are granted up front because these tests read and write cut-outs on
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before the activity is built; 360 matches the configured height, which is 360 pixels
        // at mdpi.
        CreationData.screenHeight = 360;
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are attached before the looper is drained.
        editor = Robolectric.buildActivity(Cut_Out_Act_Edit_Horizontal.class).setup().get();
        idle();
        return editor;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work finishes before the next
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Object root, int id) {
        // Dialog and Activity share no findViewById type, so root is cast by its runtime type; any
        // other kind of root fails the cast.
        View v = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((Activity) root).findViewById(id);
        v.performClick();
        idle();
    }

    /** Colour count of the canvas as drawn now. */
    private int canvasPixels(int color) {
        View canvas = editor.cropCanvasView;
        // The bitmap matches the view's laid-out size, so a canvas with zero width or height would
        // make createBitmap throw.
        Bitmap out = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(out));
        int n = 0;
        for (int x = 0; x < out.getWidth(); x++) {
            for (int y = 0; y < out.getHeight(); y++) {
                // Only exact ARGB matches are counted; blended edge pixels are not.
                n += out.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    /** The colour at the centre of a drawable's bitmap. */
    private static int firstPixel(int drawableId) {
        Bitmap b = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static int background(View v) {
        // Reads pixel (0, 0) of the background bitmap; a background that is not a BitmapDrawable
        // fails the cast.
        return ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void backgroundButtonsAndAlbumSetTheBackground() {
        start();
        View strip = editor.findViewById(R.id.hscCropImage);
        // The background strip starts hidden, and the background button opens it.
        assertEquals(View.GONE, strip.getVisibility());
        tap(editor, R.id.relativeCropImageBackground);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Buttons ibEchoBackground1 to 10 and drawables big_editor_horizontal_1 to 10 are found by
        // name, so button i must set art i. For i = 3, the view's top-left pixel must equal the
        // centre colour of big_editor_horizontal_3.
        for (int i = 1; i <= 10; i++) {
            tap(editor, editor.getResources().getIdentifier("ibEchoBackground" + i, "id", editor.getPackageName()));
            int art = editor.getResources().getIdentifier("big_editor_horizontal_" + i, "drawable", editor.getPackageName());
            assertEquals("background " + i, firstPixel(art), background(editor.cropImageView));
        }

        tap(editor, R.id.ibEchoAlbum);
        // The album is opened for a result with request code 108 and the cropDialog extra set to
        // true.
        ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(108, album.requestCode);
        assertEquals(Cut_Out_Act_Photo_Album.class.getName(), album.intent.getComponent().getClassName());
        assertTrue(album.intent.getBooleanExtra("cropDialog", false));
        // The result intent carries no image. Instead a 30 × 20 magenta bitmap is put in
        // CreationData.selectedBitmap for the editor to read when the result arrives.
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        CreationData.selectedBitmap = photo;
        shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Color.MAGENTA, background(editor.cropImageView));
        // Taking a photo from the album also closes the strip.
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void textDialogStylesTheTextAndDoneAddsItToTheCanvas() {
        start();
        tap(editor, R.id.relativeCropImageText);
        // The text button opens a dialog, so its views are found through the dialog, not the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Editor_EditText text = (Editor_EditText) dialog.findViewById(R.id.mEditText);
        tap(dialog, R.id.ivTxtKeyboard);
        // The chosen tab's icon gets a black background; the colour and background tabs are
        // checked for the same marker below.
        assertEquals(Color.BLACK, ((ColorDrawable) dialog.findViewById(R.id.ivTxtKeyboard).getBackground()).getColor());

        // Empty text: a toast, the dialog stays.
        tap(dialog, R.id.ivTextSave);
        // Saving empty text only shows the toast and leaves the dialog open.
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        text.setText("Hi");

        tap(dialog, R.id.ivTxtFont);
        GridView fonts = (GridView) dialog.findViewById(R.id.gvTextDialog1);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // Picking the third font cell must replace the default typeface.
        fonts.getChildAt(2).performClick();
        assertTrue(text.getTypeface() != null && text.getTypeface() != Typeface.DEFAULT);

        // Text colour grid: a colour, then the marker cell's custom picker.
        tap(dialog, R.id.ivTxtColor);
        assertEquals(Color.BLACK, ((ColorDrawable) dialog.findViewById(R.id.ivTxtColor).getBackground()).getColor());
        GridView colours = (GridView) dialog.findViewById(R.id.gvTextDialog2);
        assertEquals(View.VISIBLE, colours.getVisibility());
        // Each colour cell's view id is the colour value itself, so finding TextStyleList[3] and
        // clicking it must set exactly that text colour.
        colours.getChildAt(3).findViewById(CutOutAssets.TextStyleList[3]).performClick();
        assertEquals(CutOutAssets.TextStyleList[3], text.getCurrentTextColor());
        // Cell 0 opens a colour picker instead; accepting it straight away gives red.
        colours.getChildAt(0).findViewById(CutOutAssets.TextStyleList[0]).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, text.getCurrentTextColor());

        // Background grid: a colour, its opacity, the custom picker, then clear.
        tap(dialog, R.id.ivTextColorBackground);
        assertEquals(Color.BLACK, ((ColorDrawable) dialog.findViewById(R.id.ivTextColorBackground).getBackground()).getColor());
        GridView backs = (GridView) dialog.findViewById(R.id.gvTextDialog3);
        assertEquals(View.VISIBLE, backs.getVisibility());
        backs.getChildAt(4).findViewById(CutOutAssets.TextStyleList[4]).performClick();
        assertEquals(CutOutAssets.TextStyleList[4], ((ColorDrawable) text.getBackground()).getColor());
        ((SeekBar) dialog.findViewById(R.id.seekbarTextDialog)).setProgress(128);
        // Progress 128 becomes alpha 0x80 and the RGB part is kept, so a colour of 0xFF112233
        // would become 0x80112233.
        assertEquals((CutOutAssets.TextStyleList[4] & 0xffffff) | 0x80000000, ((ColorDrawable) text.getBackground()).getColor());
        // In the background grid the picker is cell 1. Accepting it gives opaque red even though
        // the slider is at 128.
        backs.getChildAt(1).findViewById(CutOutAssets.TextStyleList[1]).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, ((ColorDrawable) text.getBackground()).getColor());
        ((SeekBar) dialog.findViewById(R.id.seekbarTextDialog)).setProgress(128);
        backs.getChildAt(0).findViewById(CutOutAssets.TextStyleList[0]).performClick();
        // Cell 0 clears the background to 0, which is fully transparent, whatever the slider
        // shows.
        assertEquals(0, ((ColorDrawable) text.getBackground()).getColor());
        // Cell 5's colour is the one counted on the canvas below, so it marks where the text
        // lands.
        backs.getChildAt(5).findViewById(CutOutAssets.TextStyleList[5]).performClick();

        int[] gravity = {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
        // Each tap moves the alignment one step: left, then right, then centre.
        for (int g : gravity) {
            tap(dialog, R.id.ivTextAlign);
            assertEquals(g, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        // None of this colour is on the canvas before saving; after Done the dialog closes and
        // more than 100 pixels of it appear.
        assertEquals(0, canvasPixels(CutOutAssets.TextStyleList[5]));
        tap(dialog, R.id.ivTextSave);
        assertFalse(dialog.isShowing());
        assertTrue(canvasPixels(CutOutAssets.TextStyleList[5]) > 100);
    }

    @Test
    public void eachStickerTabShowsItsSetAndATapAddsTheSticker() {
        start();
        tap(editor, R.id.relativeCropImageSticker);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.gvSticker);
        // The grid opens on the stickerIds set; as with the colours, each cell's view id is its
        // drawable id.
        assertNotNull(grid.findViewById(CutOutAssets.stickerIds[0]));
        int[] tabs = {R.id.stickerComic, R.id.stickerLove, R.id.stickerFunny, R.id.stickerFlower};
        // Tab t must show exactly set t: the child count matches and every id is found.
        int[][] sets = {CutOutAssets.styleOneIds, CutOutAssets.styleTwoIds, StickerResources.horizontalStickers,
                StickerResources.horizontalImages};
        for (int t = 0; t < tabs.length; t++) {
            tap(dialog, tabs[t]);
            assertEquals(sets[t].length, grid.getChildCount());
            for (int id : sets[t]) {
                assertNotNull(grid.findViewById(id));
            }
        }
        // This is the second sticker of the last tab opened. Its centre colour must be absent
        // before the tap and cover more than 1000 pixels after it, and the tap must close the
        // dialog.
        int sticker = StickerResources.horizontalImages[1];
        assertEquals(0, canvasPixels(firstPixel(sticker)));
        grid.findViewById(sticker).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(canvasPixels(firstPixel(sticker)) > 1000);
    }

    @Test
    public void savedCutOutsAreListedNewestFirstAndATapAddsOne() throws Exception {
        start();
        tap(editor, R.id.relativeCropImageDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no cut-out folder, the header text shows and the grid is hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtSavedImageHeader).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.gvSavedImage).getVisibility());
        dialog.dismiss();

        // A folder that cannot be listed opens the dialog empty.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/CutOut");
        dir.getParentFile().mkdirs();
        // An empty file at the folder's path means the path exists but is not a folder, so listing
        // it fails.
        new FileOutputStream(dir).close();
        tap(editor, R.id.relativeCropImageDialog);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.txtSavedImageHeader).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        // The file is removed so the real folder can be made in its place.
        dir.delete();

        dir.mkdirs();
        // By name the older file sorts first, but the modification times say the opposite. So the
        // order checked next can only come from the times: 2,000,000 ms before 1,000,000 ms.
        File older = png(new File(dir, "a_older.png"), Color.CYAN, 1000000L);
        File newer = png(new File(dir, "b_newer.png"), Color.YELLOW, 2000000L);
        tap(editor, R.id.relativeCropImageDialog);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.txtSavedImageHeader).getVisibility());
        GridView grid = (GridView) dialog.findViewById(R.id.gvSavedImage);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer.getAbsolutePath(), ((CreationItem) grid.getAdapter().getItem(0)).getPath());
        assertEquals(older.getAbsolutePath(), ((CreationItem) grid.getAdapter().getItem(1)).getPath());

        // Position 1 is the older, cyan file; choosing it closes the dialog and draws it on the
        // canvas.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(canvasPixels(Color.CYAN) > 1000);
    }

    private static File png(File f, int color, long modified) throws Exception {
        // A 50 × 50 image of one colour, so any of its pixels can be counted on the canvas.
        Bitmap b = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The time is set after the stream is closed, because writing the file updates it.
        f.setLastModified(modified);
        return f;
    }

    private void touch(int action, float x, float y, long time) {
        // Every event has downTime 0 and goes straight to the canvas view; time is the event time
        // the view sees.
        editor.cropCanvasView.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    @Test
    public void doubleTapOnTheSelectedItemAsksAndYesDeletesIt() {
        start();
        View canvas = editor.cropCanvasView;
        float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
        // The editor opens with this item on the canvas, found by the drawable's centre colour;
        // more than 1000 pixels of that colour must show.
        int girl = firstPixel(R.drawable.cp_button_girl_png);
        int before = canvasPixels(girl);
        assertTrue(before > 1000);

        // A drag moves the item: it is no longer under the centre.
        touch(MotionEvent.ACTION_DOWN, cx, cy, 0);
        touch(MotionEvent.ACTION_MOVE, cx + 150, cy, 10);
        touch(MotionEvent.ACTION_UP, cx + 150, cy, 20);
        // The count is unchanged, so the item is drawn in full at its new place.
        assertEquals(before, canvasPixels(girl));
        // A press where the item used to be hits nothing and leaves nothing selected.
        touch(MotionEvent.ACTION_DOWN, cx, cy, 30);
        assertEquals(0, SelectionCounter.count);

        // Times start from uptimeMillis. The two taps are 120 ms apart from press to press, which
        // the test expects to count as a double tap on the moved item.
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, cx + 150, cy, t);
        touch(MotionEvent.ACTION_UP, cx + 150, cy, t + 50);
        touch(MotionEvent.ACTION_DOWN, cx + 150, cy, t + 120);
        touch(MotionEvent.ACTION_UP, cx + 150, cy, t + 170);
        // The double tap asks first; the positive button then removes the item and clears the
        // selection.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, canvasPixels(girl));
        assertEquals(0, SelectionCounter.count);
    }

    @Test
    public void saveWritesTheCanvasAreaAndOpensTheShareScreen() throws Exception {
        start();
        tap(editor, R.id.relativeCropImageBackground);
        tap(editor, R.id.ibEchoBackground3);
        int bg = firstPixel(R.drawable.big_editor_horizontal_3);
        // A drag selects the item; the on-screen selection must not reach the creation.
        float cx = editor.cropCanvasView.getWidth() / 2f, cy = editor.cropCanvasView.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, cx, cy, 0);
        touch(MotionEvent.ACTION_MOVE, cx + 40, cy, 10);
        touch(MotionEvent.ACTION_UP, cx + 40, cy, 20);
        // The item is selected when save runs, so the file must show no trace of that selection.
        assertEquals(1, SelectionCounter.count);
        tap(editor, R.id.relativeCropImageSave);
        Intent share = null;
        // Saving finishes asynchronously. The loop waits up to 200 rounds of 50 ms, about 10 s,
        // and drains the main looper each round until the share screen has been started.
        for (int i = 0; i < 200 && share == null; i++) {
            Thread.sleep(50);
            idle();
            share = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(Cut_Out_Act_Share.class.getName(), share.getComponent().getClassName());
        // CreationData.imagePath names the file that was written, which must sit in
        // DCIM/CutOut/saved.
        File saved = new File(CreationData.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/CutOut/saved"), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The whole area, background included, to its last column.
        assertEquals(editor.findViewById(R.id.relativeCropImage).getWidth(), png.getWidth());
        // Pixel (0, 0) holds background art 3, so the background is part of the file.
        assertEquals(bg, png.getPixel(0, 0));
        // A file that cannot be opened is a failed save.
        CreationData.fileName = "taken";
        // A directory named taken.png blocks the file that the name "taken" leads to, so
        // saveImageToGallery must return false.
        new File(saved.getParentFile(), "taken.png").mkdir();
        assertFalse(editor.saveImageToGallery("", 100, png));
        // No pixel may be pure white, because the selection frame must not be drawn into the file.
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                assertNotEquals("frame pixel at " + x + "," + y, Color.WHITE, png.getPixel(x, y));
            }
        }
        // The failed save starts no further screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
