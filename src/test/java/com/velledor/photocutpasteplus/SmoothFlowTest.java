/*
 * Checks the smoothing screen that follows the eraser. setUp grants storage, puts a red 40x40
 * square on a transparent 100x100 bitmap into Cut_Out_Act_Erase.resultBitmap, which the screen
 * shows, sets the background index, and clears any captured bitmap left over. The tests drive the
 * edge-softening seek bar, the colour picker behind the cut-out, saving to DCIM/CutOut and the
 * back dialog. Where the work finishes later, they pump the main looper until it is done.
 */
package com.velledor.photocutpasteplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.lib.photo.creation.CreationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmoothFlowTest {
    /**
     * The folder where a saved cut-out is expected to land, under external storage.
     */
    private final File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM/CutOut");

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The eraser's cut-out: a red 40x40 square on a transparent 100x100 picture.
        Bitmap cutOut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 30; x < 70; x++) {
            for (int y = 30; y < 70; y++) {
                cutOut.setPixel(x, y, Color.RED);
            }
        }
        // A static hand-over from the eraser, set before start() builds the activity.
        Cut_Out_Act_Erase.resultBitmap = cutOut;
        Cut_Out_Act_Erase.currentBgIndex = 3;
        // Cleared so that a capture from an earlier test cannot satisfy a later assertion.
        Cut_Out_Act_Smooth.capturedBitmap = null;
    }

    private Cut_Out_Act_Smooth start() {
        Cut_Out_Act_Smooth act = Robolectric.buildActivity(Cut_Out_Act_Smooth.class).setup().get();
        // Runs whatever setup posted, so the first image is in place.
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private static Bitmap shown(Cut_Out_Act_Smooth act) {
        return ((BitmapDrawable) act.mainImageView.getDrawable()).getBitmap();
    }

    private static void release(Cut_Out_Act_Smooth act, int level) {
        SeekBar seek = act.findViewById(R.id.smooth_seekbar);
        seek.setProgress(level);
        // setProgress alone fires only onProgressChanged, so the test calls onStopTrackingTouch
        // itself, the way a lifted finger would, and the level is applied then.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Collects the SeekBars under v depth first, in child order, which is the order in which the
     * values of argb are applied.
     */
    private static void seekBars(View v, List<SeekBar> out) {
        if (v instanceof SeekBar) {
            out.add((SeekBar) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                seekBars(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void levelZeroShowsTheCutOutAndAHigherLevelSoftensItsEdge() throws Exception {
        Cut_Out_Act_Smooth act = start();
        // At level 0 the screen shows the eraser's bitmap object itself.
        assertSame(Cut_Out_Act_Erase.resultBitmap, shown(act));
        act.findViewById(R.id.btn_smooth).performClick();
        release(act, 6);
        // Softening finishes later, so the looper is pumped every 50 ms, for up to about five
        // seconds, until the shown bitmap changes.
        for (int i = 0; i < 100 && shown(act) == Cut_Out_Act_Erase.resultBitmap; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap soft = shown(act);
        assertEquals(255, Color.alpha(soft.getPixel(50, 50)));
        // The square's left-edge pixel turns partly transparent, above 0 but under 200; three
        // pixels further in it is more opaque, and the centre stays fully opaque.
        int edge = Color.alpha(soft.getPixel(30, 50));
        assertTrue("edge alpha " + edge, edge > 0 && edge < 200);
        assertTrue(Color.alpha(soft.getPixel(33, 50)) > edge);
        // The pixel just outside the square stays fully transparent, 0.
        assertEquals(0, soft.getPixel(29, 50));
        // The softened result is also kept in the static savedEraseBitmap.
        assertSame(soft, Cut_Out_Act_Smooth.savedEraseBitmap);

        // Going back to 0 shows the original bitmap again.
        release(act, 0);
        assertSame(Cut_Out_Act_Erase.resultBitmap, shown(act));
    }

    @Test
    public void pickedColourGoesBehindTheCutOutAndNoLeavesTheScreen() {
        Cut_Out_Act_Smooth act = start();
        act.findViewById(R.id.btn_color).performClick();
        act.findViewById(R.id.btn_pick_color).performClick();
        AlertDialog picker = latestDialog();
        List<SeekBar> bars = new ArrayList<>();
        seekBars(picker.getWindow().getDecorView(), bars);
        // These values are applied to the bars in the order they were found, and the resulting
        // colour is expected to be opaque blue.
        int[] argb = {0, 0, 255, 255};
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(argb[i]);
        }
        // OK applies the colour, and idling lets the posted updates run.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Clear captures the screen into capturedBitmap: the picked blue fills the corner and the
        // red square stays on top of it.
        act.findViewById(R.id.btn_clear).performClick();
        Bitmap captured = Cut_Out_Act_Smooth.capturedBitmap;
        assertEquals(Color.BLUE, captured.getPixel(5, 5));
        assertEquals(Color.RED, captured.getPixel(50, 50));

        AlertDialog save = latestDialog();
        // A save dialog follows; No closes it without saving or leaving, and the screen goes back
        // to the plain cut-out with the colour panel still shown.
        save.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(save.isShowing());
        assertFalse(act.isFinishing());
        assertNull(shadowOf(act).getNextStartedActivity());
        // This passes when the folder is missing or empty.
        assertFalse(dcim.exists() && dcim.list().length > 0);
        assertSame(Cut_Out_Act_Erase.resultBitmap, shown(act));
        assertEquals(View.VISIBLE, act.colorLayout.getVisibility());
    }

    @Test
    public void yesSavesTheTrimmedCutOutInDcimAndGoesHome() throws Exception {
        Cut_Out_Act_Smooth act = start();
        act.findViewById(R.id.btn_confirm).performClick();
        // Yes on the confirm dialog starts the save, which completes later, so the next started
        // activity is polled for up to about five seconds.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(act).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(Cut_Out_Act_Slash.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode()); // the eraser closes too
        // The file is named after CreationData.fileName.
        File png = new File(dcim, CreationData.fileName + ".png");
        assertTrue(png.getPath(), png.exists());
        // The transparent border is cut away: exactly the 40x40 square is left.
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertEquals(40, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // The bottom-right corner of the trimmed image is still the square's red.
        assertEquals(Color.RED, saved.getPixel(39, 39));
    }

    @Test
    public void backAsksBeforeGoingHome() {
        Cut_Out_Act_Smooth act = start();
        // Back only asks at first, and the screen stays open until Yes is pressed.
        act.onBackPressed();
        AlertDialog exit = latestDialog();
        assertTrue(exit.isShowing());
        assertFalse(act.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes goes home and finishes this screen.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Cut_Out_Act_Slash.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode()); // the eraser closes too
    }
}
