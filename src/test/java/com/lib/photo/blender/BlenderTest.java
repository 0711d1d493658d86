/*
 * Robolectric tests for the photo blender activity. pick() plays the album picker's part: it
 * checks the started intent, puts a solid 40x40 bitmap in CreationData.selectedBitmap and delivers
 * RESULT_OK, after which the activity shows that bitmap. The first test picks a red base and a
 * blue top, sets the opacity, saves, polls for the share screen and decodes the saved PNG to check
 * the mix. The second expects that saving with only one photo picked shows a toast and writes
 * nothing.
 */
package com.lib.photo.blender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lib.photo.album.Cut_Out_Act_Photo_Album;
import com.lib.photo.creation.CreationData;
import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlenderTest {

    /** Clicks the pick button and plays the album's part with a solid photo. */
    private Bitmap pick(Activity activity, int buttonId, int color) {
        activity.findViewById(buttonId).performClick();
        // The picker has to be started for a result, carrying the cropDialog extra set to true.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Cut_Out_Act_Photo_Album.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(request.intent.getBooleanExtra("cropDialog", false));
        // Draining the same start from the plain started-activities queue keeps the save loop's
        // getNextStartedActivity poll from returning the picker intent instead of the share
        // intent.
        shadowOf(activity).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // The bitmap is set before the result is delivered because the result Intent itself
        // carries no data.
        CreationData.selectedBitmap = photo;
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        return photo;
    }

    private Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void blendsTwoPickedPhotosAndSavesTheMix() throws Exception {
        Cut_Out_Act_Photo_Blender activity = Robolectric.buildActivity(Cut_Out_Act_Photo_Blender.class).setup().get();
        Bitmap base = pick(activity, R.id.btnBlendBase, Color.RED);
        Bitmap top = pick(activity, R.id.btnBlendTop, Color.BLUE);
        assertSame(base, shown(activity, R.id.ivBlendBase));
        assertSame(top, shown(activity, R.id.ivBlendTop));
        ImageView topView = (ImageView) activity.findViewById(R.id.ivBlendTop);
        ViewGroup frame = (ViewGroup) topView.getParent();
        // The top view must come later in its parent's child order, so it is drawn over the base.
        assertTrue(frame.indexOfChild(topView) > frame.indexOfChild(activity.findViewById(R.id.ivBlendBase)));

        ((SeekBar) activity.findViewById(R.id.sbBlendOpacity)).setProgress(64);
        // A progress of 64 is expected to become the top image's alpha, out of 255.
        assertEquals(64, topView.getImageAlpha());

        activity.findViewById(R.id.btnBlendSave).performClick();
        Intent next = null;
        // Polls up to 250 times at 20 ms, about five seconds, idling the main looper so a save
        // done off the main thread can post its start of the share screen.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Cut_Out_Act_Share.class.getName(), next.getComponent().getClassName());
        File saved = new File(CreationData.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/CutOut/saved"), saved.getParentFile());
        assertTrue(saved.getName().matches("CutOut_\\d+\\.png"));
        int pixel = BitmapFactory.decodeFile(saved.getPath()).getPixel(20, 20);
        // Blue at alpha 64/255, about 0.25, over red gives red ≈ 255 × (1 − 64/255) = 191 and blue
        // ≈ 64, each allowed to be 2 off.
        assertEquals(191, Color.red(pixel), 2);
        assertEquals(64, Color.blue(pixel), 2);
    }

    @Test
    public void saveWithAPhotoMissingIsRefused() {
        Cut_Out_Act_Photo_Blender activity = Robolectric.buildActivity(Cut_Out_Act_Photo_Blender.class).setup().get();
        pick(activity, R.id.btnBlendBase, Color.RED);
        // imagePath is cleared first so that the null check below shows the refused save did not
        // set it.
        CreationData.imagePath = null;
        activity.findViewById(R.id.btnBlendSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pick both photos first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(CreationData.imagePath);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/CutOut/saved").exists());
    }
}
