/*
 * Exercises the echo mirror activity under Robolectric: its twelve layouts, background choice,
 * loading a cut-out from the crop screen and flipping it, pinch zoom and drag panning, saving a
 * PNG, starting when its temp file cannot be written, and confirming Back. A fresh activity is
 * built before each test, and helpers find views by resource name, read the bitmap an ImageView
 * shows and build multi-pointer touch events. Pictures from other screens come in through static
 * fields set just before receiveResult, and the activity's baseBitmap and mirroredBitmap fields
 * are read directly.
 */
package com.lib.mirror.echo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lib.photo.album.Cut_Out_Act_Photo_Album;
import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.Cut_Out_Act_Save_Crop;
import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.Cut_Out_Act_Slash;
import com.velledor.photocutpasteplus.Cut_Out_Act_Smooth;
import com.velledor.photocutpasteplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;

/**
 * Pixel and PNG checks need native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EchoTest {
    private Cut_Out_Act_Mirror_Echo act;

    @Before
    public void open() {
        act = Robolectric.buildActivity(Cut_Out_Act_Mirror_Echo.class).setup().get();
    }

    private View view(String name) {
        // Resolves ids by name so loops can reach relativeEchoView1 to 12 and the numbered
        // buttons.
        return act.findViewById(act.getResources().getIdentifier(name, "id", act.getPackageName()));
    }

    private Bitmap shown(View v) {
        // Only valid for an ImageView showing a BitmapDrawable; anything else throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    @Test
    public void eachMirrorTypeShowsExactlyItsLayout() {
        act.findViewById(R.id.ibEchoMirror).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.hscEchoView).getVisibility());
        // Clicking type t, from 12 down to 1, must show relativeEchoView t and leave the other
        // eleven INVISIBLE rather than GONE.
        for (int t = 12; t >= 1; t--) {
            view("ibEchoMirrorType" + t).performClick();
            for (int u = 1; u <= 12; u++) {
                assertEquals("type " + t + " / " + u, u == t ? View.VISIBLE : View.INVISIBLE,
                        view("relativeEchoView" + u).getVisibility());
            }
        }
    }

    @Test
    public void backgroundButtonsAndAlbumPhotoSetTheBackground() {
        act.findViewById(R.id.ibEchoMirror).performClick();
        act.findViewById(R.id.ibEchoBackground).performClick();
        // Opening the backgrounds replaces the mirror strip, which goes INVISIBLE.
        assertEquals(View.VISIBLE, act.findViewById(R.id.hscCropImage).getVisibility());
        assertEquals(View.INVISIBLE, act.findViewById(R.id.hscEchoView).getVisibility());
        ImageView background = (ImageView) act.findViewById(R.id.imgEcho1);
        for (int i = 1; i <= 10; i++) {
            view("ibEchoBackground" + i).performClick();
            // Button i must put drawable big_bg_echo_ditto_i into imgEcho1, matched on its
            // top-left pixel.
            int res = act.getResources().getIdentifier("big_bg_echo_ditto_" + i, "drawable", act.getPackageName());
            assertEquals(BitmapFactory.decodeResource(act.getResources(), res).getPixel(0, 0),
                    shown(background).getPixel(0, 0));
        }

        // the album button, in its labelled cell at the start of the strip
        ViewGroup albumCell = (ViewGroup) ((ViewGroup) ((ViewGroup) act.findViewById(R.id.hscCropImage)).getChildAt(0)).getChildAt(0);
        // Reached by position: the strip's content view, its first cell, then that cell's first
        // child.
        albumCell.getChildAt(0).performClick();
        IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Cut_Out_Act_Photo_Album.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(108, request.requestCode);
        // The activity reads the album photo from this static field once the OK result arrives,
        // and must show that same object.
        CreationData.selectedBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertSame(CreationData.selectedBitmap, shown(background));
    }

    /** Every image slot of the twelve layouts: images 4-6 of layouts 9 and 10 the mirrored copy. */
    private void assertSlotsShow() {
        int slots = 0;
        for (int t = 1; t <= 12; t++) {
            ViewGroup box = (ViewGroup) view("relativeEchoView" + t);
            // Checks every child of every layout; a name such as imageViewEchoView9_5 or
            // imageViewEchoView10_4 must show mirroredBitmap, all others baseBitmap, compared by
            // identity.
            for (int k = 0; k < box.getChildCount(); k++, slots++) {
                View slot = box.getChildAt(k);
                String name = act.getResources().getResourceEntryName(slot.getId());
                assertSame(name, name.matches("imageViewEchoView(9|10)_[4-6]") ? act.mirroredBitmap : act.baseBitmap,
                        shown(slot));
            }
        }
        // 76 slots in total across the twelve layouts.
        assertEquals(76, slots);
    }

    @Test
    public void pickedCutOutFillsEverySlotAndFlipMirrorsIt() {
        act.findViewById(R.id.ibEchoCropImage).performClick();
        IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        // The crop request carries crop_type echo and request code 1009.
        assertEquals(Cut_Out_Act_Save_Crop.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("echo", request.intent.getStringExtra("crop_type"));
        assertEquals(1009, request.requestCode);
        Bitmap picked = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.WHITE);
        // Columns 50 to 99 are overwritten with zeros, so the pick is white on its left half and
        // fully transparent on its right.
        picked.setPixels(new int[50 * 40], 0, 50, 50, 0, 50, 40); // right half transparent
        Cut_Out_Act_Smooth.capturedBitmap = picked;
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, new Intent());

        // The 100 px pick becomes a 90 px baseBitmap, white at x = 0 and transparent at x = 89,
        // while mirroredBitmap is its horizontal mirror, transparent at x = 0.
        assertEquals(90, act.baseBitmap.getWidth());
        assertEquals(Color.WHITE, act.baseBitmap.getPixel(0, 10));
        assertEquals(0, act.baseBitmap.getPixel(89, 10));
        assertEquals(0, act.mirroredBitmap.getPixel(0, 10));
        assertSlotsShow();

        act.findViewById(R.id.ibEchoFlip).performClick();
        // Flip mirrors the base, swapping its edge values, and the mirrored copy follows, now
        // white at x = 0; every slot is checked again.
        assertEquals(0, act.baseBitmap.getPixel(0, 10));
        assertEquals(Color.WHITE, act.baseBitmap.getPixel(89, 10));
        assertEquals(Color.WHITE, act.mirroredBitmap.getPixel(0, 10));
        assertSlotsShow();
    }

    private static MotionEvent event(int action, float... xy) {
        // Turns each x, y pair into a pointer whose id equals its index, all in one event at time
        // 0.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0x1002, 0);
    }

    @Test
    public void pinchZoomsDragPansAndHelpHidesItself() {
        View stage = act.findViewById(R.id.relativeEcho2);
        act.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 60, 200));
        // The second finger goes down with index 1 shifted into the action bits.
        act.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 200, 260, 200));
        for (int step = 1; step <= 6; step++) {
            // Six moves widen the gap from 200 px to 296 px, 8 px per side per step, which must
            // push scale above 1.01 and set the stage's scaleX to exactly that value.
            act.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 60 - 8 * step, 200, 260 + 8 * step, 200));
        }
        act.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP, 12, 200, 308, 200));
        act.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 308, 200));
        assertTrue("zoomed in: " + act.scale, act.scale > 1.01f);
        assertEquals(act.scale, stage.getScaleX(), 0);

        act.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 200));
        // After the zoom, dragging one finger by +30, -20 moves the stage by the same amounts.
        act.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 180));
        assertEquals(30, stage.getTranslationX(), 0);
        assertEquals(-20, stage.getTranslationY(), 0);

        // A new cut-out resets the view to scale 1, where a drag no longer pans.
        act.findViewById(R.id.ibEchoCropImage).performClick();
        Cut_Out_Act_Smooth.capturedBitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        Cut_Out_Act_Smooth.capturedBitmap.eraseColor(Color.WHITE);
        // The new cut-out is delivered to the crop request just started; after that a drag of 50,
        // 50 must leave translationX at 0.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        act.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 200));
        act.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 250));
        assertEquals(0, stage.getTranslationX(), 0);

        View help = act.findViewById(R.id.ibEchoHelp);
        // Clicking help makes the help button itself INVISIBLE.
        help.performClick();
        assertEquals(View.INVISIBLE, help.getVisibility());
    }

    @Test
    public void saveWritesPngAndOpensShare() throws Exception {
        act.findViewById(R.id.ibEchoSave).performClick();
        Intent next = null;
        // Waits up to about 5 s, 250 rounds of 20 ms, draining the main looper each time, since
        // the share screen starts only after the save; a null next fails the following line.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(act).getNextStartedActivity();
        }
        assertEquals(Cut_Out_Act_Share.class.getName(), next.getComponent().getClassName());
        File saved = new File(CreationData.imagePath);
        // Output goes to DCIM/CutOut/saved as CreationData.fileName plus .png, and its top-left
        // pixel is the opaque default background.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/CutOut/saved"), saved.getParentFile());
        assertEquals(CreationData.fileName + ".png", saved.getName());
        FileInputStream in = new FileInputStream(saved);
        assertEquals(0xFF000000 | 0x0D47A1, BitmapFactory.decodeStream(in).getPixel(0, 0)); // default background
        in.close();

        // A file that cannot be opened is a failed save.
        CreationData.fileName = "taken";
        // With a directory sitting at taken.png the output stream cannot be opened, and
        // saveBitmapToGallery reports false.
        new File(saved.getParentFile(), "taken.png").mkdir();
        assertFalse(act.saveBitmapToGallery("", 100, act.baseBitmap));
    }

    @Test
    public void startsWhenItsTempFileCannotBeWritten() {
        // Deleting any old file and creating a directory at the temp PNG's path makes it
        // unwritable; the activity must still start, with savedUri left null.
        File temp = new File(Environment.getExternalStorageDirectory(), "dcim/Temp/abc.png");
        temp.delete();
        temp.mkdir();
        assertNull(Robolectric.buildActivity(Cut_Out_Act_Mirror_Echo.class).setup().get().savedUri);
    }

    @Test
    public void backAsksAndYesGoesHome() {
        // Back asks for confirmation; Yes, once the looper runs, starts Cut_Out_Act_Slash and
        // finishes the activity.
        act.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Cut_Out_Act_Slash.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
