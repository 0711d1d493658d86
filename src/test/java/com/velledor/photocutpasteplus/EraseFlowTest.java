/*
 * Drives the cut-out eraser screen end to end on a synthetic photo that is built before each test.
 * open() builds the activity and derives the mapping from photo pixels to the editor's bitmap, and
 * v and px use that mapping both to read pixels and to place touches. Strokes are fed as raw
 * MotionEvents straight to the editor view. Slow work such as auto removal or undo is awaited by
 * pumping the main looper until its dialog closes. Each test then checks pixel colour and alpha,
 * button states and the activities started.
 */
package com.velledor.photocutpasteplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lib.photo.creation.CreationData;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The eraser on a 100x100 photo: a red square (30..69) on a blue background whose right edge
 * (x >= 85) is a near blue, within the threshold of 20, and whose top rows (y < 8) are far from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseFlowTest {
    /**
     * FAR differs from BLUE by 60 in green, beyond the threshold of 20, while the right edge's
     * rgb(0, 0, 240) differs by only 15 in blue.
     */
    static final int RED = Color.RED, BLUE = Color.BLUE, FAR = Color.rgb(0, 60, 255);
    Cut_Out_Act_Erase act;
    EraseView ev;
    /**
     * Editor pixels per photo pixel, set in open().
     */
    float s;
    /**
     * The test takes the editor bitmap to be the photo plus this margin on each side, which is 42
     * dp in pixels for the current density.
     */
    int d;

    @Before
    public void photo() {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        // Rows above 8 get FAR across the full width, right edge included, because the y test is
        // checked first; after that the strip from x 85 gets near blue, and the 40x40 square gets
        // red.
        for (int y = 0; y < 100; y++)
            for (int x = 0; x < 100; x++)
                if (y < 8 || x >= 85 || x >= 30 && x < 70 && y >= 30 && y < 70)
                    b.setPixel(x, y, y < 8 ? FAR : x >= 85 ? Color.rgb(0, 0, 240) : RED);
        // @Before runs before every test, so the photo is in place whenever a test calls open()
        // and the eraser loads it.
        CreationData.selectedBitmap = b;
    }

    void open() {
        // setup() takes the activity through create, start, resume and visible; idling 100 ms then
        // runs main-looper work posted during start-up before the editor is read.
        act = Robolectric.buildActivity(Cut_Out_Act_Erase.class).setup().get();
        idle(100);
        ev = act.editView;
        d = ImageUtils.dpToPx(act, 42);
        // For example, with d = 42 and a bitmap 276 wide, s = 276 / (100 + 84) = 1.5.
        s = (float) ev.getFinalBitmap().getWidth() / (100 + 2 * d);
    }

    static void idle(int ms) {
        // Advances the paused main looper's clock by ms and runs the tasks that fall due by then,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, and runs the due main-looper tasks
        // each round so that results posted from other threads land; the final assert makes a
        // timeout fail the test instead of letting it read stale pixels.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    float v(float photo) {
        // Maps a photo coordinate to an editor bitmap coordinate: with d = 42 and s = 1.5, photo x
        // 10 maps to (10 + 42) * 1.5 = 78.
        return (photo + d) * s;
    }

    /** The editor's pixel over photo pixel (x, y). */
    int px(float x, float y) {
        // The cast truncates, so a fractional position reads the pixel it falls in.
        return ev.getFinalBitmap().getPixel((int) v(x), (int) v(y));
    }

    void click(int id) {
        act.findViewById(id).performClick();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are 0; a single pointer sits at (x, y) in the
        // view's own coordinates.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A stroke through photo points; the finger stays offset (75 px) below the pointer. */
    void stroke(float... xy) {
        // Needs an even count of at least two values: the first pair is the down, the other pairs
        // are moves, and the up repeats the last pair.
        for (int i = 0; i < xy.length; i += 2)
            touch(ev, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, v(xy[i]), v(xy[i + 1]) + 75);
        touch(ev, MotionEvent.ACTION_UP, v(xy[xy.length - 2]), v(xy[xy.length - 1]) + 75);
    }

    void auto(float x, float y) throws InterruptedException {
        // A single tap; auto mode shows a progress dialog while it works, and the pixels are read
        // only after that dialog closes.
        stroke(x, y);
        waitFor(() -> !ev.progressDialog.isShowing());
    }

    void undoRedo(int id) throws InterruptedException {
        // This is checked first because clicking a disabled button does nothing, and the wait
        // below could then pass on an older, already closed dialog.
        assertTrue(act.findViewById(id).isEnabled());
        click(id);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    void square(float a, float b) {
        // The corners come in the order top-left, top-right, bottom-right, bottom-left, and the
        // stroke ends at the last corner without going back to the first.
        stroke(a, a, b, a, b, b, a, b);
    }

    @Test
    public void autoRemovesBackgroundAndSaveHandsOnTheCutOut() throws Exception {
        open();
        click(R.id.auto_btn);
        // Photo point (10, 10) lies just below the FAR rows, on plain blue.
        auto(10, 10);
        // Plain blue far from the tap is cleared, and so is the near-blue edge, while the FAR rows
        // and the red square stay.
        assertEquals(0, Color.alpha(px(10, 90)));
        assertEquals(0, Color.alpha(px(95, 50)));
        assertEquals(FAR, px(50, 3));
        assertEquals(RED, px(50, 50));
        assertTrue(act.undoButton.isEnabled());

        act.findViewById(R.id.ibSave).performClick();
        // Saving may finish later on, so the start of the smoothing screen is awaited.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(Cut_Out_Act_Smooth.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The eraser waits for the smoothing screen and closes with its success.
        assertFalse(act.isFinishing());
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(act.isFinishing());
        // The result comes back at the photo's 100x100, without the editor's margin, so it is read
        // in photo coordinates.
        Bitmap r = Cut_Out_Act_Erase.resultBitmap;
        assertEquals(100, r.getWidth());
        assertEquals(100, r.getHeight());
        assertEquals(0, Color.alpha(r.getPixel(5, 15)));
        assertEquals(0, Color.alpha(r.getPixel(95, 50)));
        assertEquals(FAR, r.getPixel(50, 2));
        assertEquals(RED, r.getPixel(50, 50));
        // This pixel lies just inside the square's lower-left corner, so the square's edge
        // survives.
        assertEquals(RED, r.getPixel(32, 67));
    }

    @Test
    public void eraseAndRestoreAtThePointerThenUndoAndRedo() throws Exception {
        open();
        click(R.id.erase_btn);
        // A horizontal erase along the square's middle row, from its left edge to one past its
        // right edge.
        stroke(30, 50, 70, 50);
        assertEquals(0, Color.alpha(px(50, 50)));
        // A point 15 photo pixels above the stroke is beyond the brush, so the square stays red
        // there.
        assertEquals(RED, px(50, 35));
        // The finger sat 75 editor pixels below the pointer, which is 50 + 75 / s in photo rows;
        // the untouched blue there shows that erasing happens at the pointer, not at the finger.
        assertEquals(BLUE, px(50, 50 + 75 / s));
        click(R.id.restore_btn);
        // Restoring over the middle brings the red back there, but not at x 25, which the brush of
        // the first stroke also cleared.
        stroke(45, 50, 55, 50);
        assertEquals(RED, px(50, 50));
        assertEquals(0, Color.alpha(px(25, 50)));

        // Undo steps back one stroke at a time, first the restore and then the erase, after which
        // nothing is left to undo.
        undoRedo(R.id.btn_undo);
        assertEquals(0, Color.alpha(px(50, 50)));
        undoRedo(R.id.btn_undo);
        assertEquals(BLUE, px(25, 50));
        assertFalse(act.undoButton.isEnabled());
        // Redo replays both strokes in order and then has nothing left to redo.
        undoRedo(R.id.btn_redo);
        undoRedo(R.id.btn_redo);
        assertEquals(RED, px(50, 50));
        assertEquals(0, Color.alpha(px(25, 50)));
        assertFalse(act.redoButton.isEnabled());
    }

    @Test
    public void extractKeepsInsideOrOutsideOfThePath() throws Exception {
        open();
        click(R.id.lasso_btn);
        // Inside mode keeps what the path encloses and clears everything else.
        click(R.id.inside_cut_lay);
        square(25, 75);
        assertEquals(RED, px(50, 50));
        assertEquals(0, Color.alpha(px(10, 10)));
        // Undo brings back the full photo before the outside cut is tried on the same path.
        undoRedo(R.id.btn_undo);
        click(R.id.outside_cut_lay);
        square(25, 75);
        assertEquals(0, Color.alpha(px(50, 50)));
        assertEquals(BLUE, px(10, 10));
    }

    @Test
    public void zoomDragsAndPinchesAndTheBrushKeepsItsScreenSize() throws Exception {
        open();
        click(R.id.zoom_btn);
        View main = act.findViewById(R.id.main_rel);
        // In zoom mode a one-finger drag moves the whole container by the finger's travel, 30 and
        // 20 here, and leaves the pixels alone.
        touch(main, MotionEvent.ACTION_DOWN, 100, 100);
        touch(main, MotionEvent.ACTION_MOVE, 130, 120);
        touch(main, MotionEvent.ACTION_UP, 130, 120);
        assertEquals(30, main.getTranslationX(), 0.01);
        assertEquals(20, main.getTranslationY(), 0.01);
        assertEquals(BLUE, px(10, 10));

        // The second pointer gets id 1; both pointers start at y 100, 100 pixels apart.
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pp[1].id = 1;
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        pc[0].x = pc[0].y = pc[1].y = 100;
        pc[1].x = 200;
        touch(main, MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer index 1 is packed into the action from bit 8 up; the trailing arguments are meta
        // state, button state, x and y precision, device id, edge flags, source and flags.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        // Moving the second finger to 300 doubles the spread from 100 to 200, so the scale is
        // expected to reach 2.
        pc[1].x = 300;
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(2, main.getScaleX(), 0.01);
        assertEquals(2, main.getScaleY(), 0.01);

        // Radius 18 and offset 75 screen px are 9 and 37.5 px of the editor at twice the size.
        click(R.id.erase_btn);
        // These touches go straight to the editor view in its own pixels, so the parent's scale is
        // not applied to them.
        float x = v(50), y = v(50);
        touch(ev, MotionEvent.ACTION_DOWN, x, y + 37.5f);
        touch(ev, MotionEvent.ACTION_UP, x, y + 37.5f);
        Bitmap b = ev.getFinalBitmap();
        // 6 px right of the centre lies inside the 9 px radius and is cleared; 13 px lies outside
        // it and stays red.
        assertEquals(0, Color.alpha(b.getPixel((int) x + 6, (int) y)));
        assertEquals(RED, b.getPixel((int) x + 13, (int) y));
    }

    @Test
    public void resizeBitmapFitsInsideKeepingTheAspect() {
        // The scale is the smaller of the two ratios: 200x100 into 100x100 takes 0.5 and gives
        // 100x50, and 50x100 into 200x300 takes min(4, 3) = 3 and gives 150x300, so small images
        // are enlarged.
        Bitmap wide = ImageUtils.resizeBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 100, 100);
        assertEquals(100, wide.getWidth());
        assertEquals(50, wide.getHeight());
        Bitmap tall = ImageUtils.resizeBitmap(Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888), 200, 300);
        assertEquals(150, tall.getWidth());
        assertEquals(300, tall.getHeight());
    }

    @Test
    public void backgroundButtonCyclesOneToSix() {
        open();
        int[] colours = {0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFF2E7D32, 0xFFF9A825, 0xFF6A1B9A};
        for (int i = 1; i <= 6; i++) {
            click(R.id.btn_bg);
            // The expected index runs 2, 3, 4, 5, 6, 1: each click moves it one on and 6 wraps to
            // 1, and colours is read from index minus 1.
            int index = i % 6 + 1;
            assertEquals(index, Cut_Out_Act_Erase.currentBgIndex);
            Bitmap bg = ((BitmapDrawable) act.bgImage.getDrawable()).getBitmap();
            assertEquals(colours[index - 1], bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
            // The background bitmap is built at the screen's width.
            assertEquals(act.screenWidth, bg.getWidth());
        }
    }

    @Test
    public void backAsksBeforeGoingHome() {
        open();
        act.onBackPressed();
        // No dismisses the dialog and keeps the eraser open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        // Yes goes to the home screen and finishes the eraser.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(Cut_Out_Act_Slash.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void tutorialGuidesEachModeInTurnOnceOnly() throws Exception {
        // This is written before open() so the eraser starts in tutorial mode; commit() writes it
        // at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("needForTut", true).commit();
        open();
        // The top buttons stay hidden and the modes stay locked until the guide is started.
        assertEquals(View.GONE, act.upBtnsLayout.getVisibility());
        assertFalse(act.autoButton.isEnabled());
        assertFalse(act.findViewById(R.id.btn_back).isEnabled());
        click(R.id.btn_up);
        // A full second of looper time lets the delayed tutorial steps run.
        idle(1000);
        assertEquals(View.VISIBLE, act.rel_auto.getVisibility());
        assertTrue(act.autoButton.isEnabled());
        assertFalse(act.eraseButton.isEnabled());

        // Each mode unlocks only after the previous one has been used, in the order auto, erase,
        // restore, lasso, zoom.
        click(R.id.auto_btn);
        auto(10, 10);
        assertTrue(act.eraseButton.isEnabled());
        assertEquals(View.VISIBLE, act.rel_erase.getVisibility());
        assertFalse(act.restoreButton.isEnabled());
        click(R.id.erase_btn);
        stroke(40, 50, 60, 50);
        assertTrue(act.restoreButton.isEnabled());
        assertFalse(act.lassoButton.isEnabled());
        click(R.id.restore_btn);
        stroke(40, 50, 60, 50);
        assertTrue(act.lassoButton.isEnabled());
        assertFalse(act.zoomButton.isEnabled());
        click(R.id.lasso_btn);
        square(25, 75);
        assertTrue(act.zoomButton.isEnabled());
        assertEquals(View.VISIBLE, act.rel_zoom.getVisibility());
        click(R.id.zoom_btn);
        View main = act.findViewById(R.id.main_rel);
        // A drag in zoom mode is the last step: it ends the tutorial, unlocks back and the erase
        // controls, and hides the description.
        touch(main, MotionEvent.ACTION_DOWN, 100, 100);
        touch(main, MotionEvent.ACTION_MOVE, 120, 100);
        touch(main, MotionEvent.ACTION_UP, 120, 100);
        assertFalse(Cut_Out_Act_Erase.tutorialMode);
        assertTrue(act.findViewById(R.id.btn_back).isEnabled());
        assertTrue(act.findViewById(R.id.erase_btn_lay1).isEnabled());
        assertEquals(View.GONE, act.rel_desc.getVisibility());

        // A second open starts outside the tutorial, with every control available.
        open();
        assertFalse(Cut_Out_Act_Erase.tutorialMode);
        assertEquals(View.VISIBLE, act.upBtnsLayout.getVisibility());
        assertTrue(act.eraseButton.isEnabled());
    }
}
