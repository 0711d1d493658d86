/*
 * Exercises the home screen's navigation through Robolectric's records of started activities and
 * requested permissions. start() builds a fresh home screen and can grant storage first. tap and
 * tapEditorImage click a control and check which activity class comes next, while assertAskedOnly
 * checks that without storage only the system permission request is started. The tests cover each
 * button's target, the album result leading on to the eraser, the permission gate, the editor
 * chooser, the exit screen and the first-run tutorial flag.
 */
package com.velledor.photocutpasteplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lib.cut.out.editor.Cut_Out_Act_Edit_Horizontal;
import com.lib.cut.out.editor.Cut_Out_Act_Edit_Vertical;
import com.lib.mirror.ditto.Cut_Out_Act_Mirror_Ditto;
import com.lib.mirror.echo.Cut_Out_Act_Mirror_Echo;
import com.lib.photo.album.Cut_Out_Act_Photo_Album;
import com.lib.photo.blender.Cut_Out_Act_Photo_Blender;
import com.lib.photo.creation.CreationData;
import com.lib.photo.creation.Cut_Out_Act_Save;
import com.lib.photo.creation.Cut_Out_Act_Save_Crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SlashFlowTest {
    /**
     * The exact array the home screen is expected to request, order included.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Cut_Out_Act_Slash start(boolean granted) {
        if (granted) {
            // Granted before the activity is built, so its start-up already sees the permissions.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        return Robolectric.buildActivity(Cut_Out_Act_Slash.class).setup().get();
    }

    private static Intent tap(Activity activity, int id, Class<?> expected) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the queue, so each started intent is seen
        // only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tapEditorImage(Activity home, int id, Class<?> expected) {
        home.findViewById(R.id.btnSlashEditor).performClick();
        // The editor button opens a dialog that offers a portrait choice and a landscape choice.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(id).performClick();
        // Null means storage is missing, so the click should only ask for it and leave the chooser
        // open; otherwise the editor starts and the chooser closes.
        if (expected == null) {
            assertAskedOnly(home);
            assertTrue(chooser.isShowing());
        } else {
            assertEquals(expected.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertFalse(chooser.isShowing());
        }
    }

    /** The only thing started is the system's permission request for storage. */
    private static void assertAskedOnly(Activity home) {
        // The permission request shows up as a started intent with this action; it is taken off
        // the queue here so the null check below proves nothing else was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertArrayEquals(STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        Cut_Out_Act_Slash home = start(true);
        Intent album = tap(home, R.id.btnSlashAlbum, Cut_Out_Act_Photo_Album.class);
        // The album is asked to show its crop dialog and is started for a result.
        assertTrue(album.getBooleanExtra("cropDialog", false));
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        // An OK result from the album opens the eraser.
        shadowOf(home).receiveResult(forResult.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Cut_Out_Act_Erase.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tap(home, R.id.btnSlashDitto, Cut_Out_Act_Mirror_Ditto.class);
        tap(home, R.id.btnSlashEcho, Cut_Out_Act_Mirror_Echo.class);
        tap(home, R.id.btnSlashBlender, Cut_Out_Act_Photo_Blender.class);
        tap(home, R.id.btnSlashCreations, Cut_Out_Act_Save.class);
        // Crop-and-edit opens the crop saver with crop_type set to edit.
        assertEquals("edit", tap(home, R.id.btnSlashCropEdit, Cut_Out_Act_Save_Crop.class).getStringExtra("crop_type"));

        home.findViewById(R.id.btnSlashRate).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Rate opens this package's store page through a market URI.
        assertEquals(Uri.parse("market://details?id=com.velledor.photocutpasteplus"), market.getData());
        // checkActivities(true) makes starting an intent that nothing resolves throw
        // ActivityNotFoundException, so the second tap takes the no-store path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.btnSlashRate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumCancelledOpensNoEraser() {
        Cut_Out_Act_Slash home = start(true);
        // Calls the click handler directly with a null view.
        home.takeImageFromAlbum(null);
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(108, forResult.requestCode);
        // The same start is also taken off the plain queue, so the later null check sees only what
        // the cancel starts.
        shadowOf(home).getNextStartedActivity();
        // A cancelled result must start nothing, in particular no eraser.
        shadowOf(home).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionButtonsAskAndOpenNothing() {
        // Android takes one permission request at a time, so each button gets a fresh home screen.
        int[] gated = {R.id.btnSlashAlbum, R.id.btnSlashCropEdit, R.id.btnSlashDitto, R.id.btnSlashEcho,
                R.id.btnSlashBlender, R.id.btnSlashCreations};
        for (int id : gated) {
            Cut_Out_Act_Slash home = start(false);
            home.findViewById(id).performClick();
            assertAskedOnly(home);
            assertFalse(home.isFinishing());
        }
        // The two editor choices are gated as well, but only once one is picked inside the dialog.
        tapEditorImage(start(false), R.id.selection_frame_p, null);
        tapEditorImage(start(false), R.id.selection_frame_l, null);
    }

    @Test
    public void editorChooserOpensPortraitAndLandscapeEditors() {
        Cut_Out_Act_Slash home = start(true);
        // Portrait opens the vertical editor and landscape the horizontal one, and each closes the
        // chooser.
        tapEditorImage(home, R.id.selection_frame_p, Cut_Out_Act_Edit_Vertical.class);
        tapEditorImage(home, R.id.selection_frame_l, Cut_Out_Act_Edit_Horizontal.class);
    }

    @Test
    public void backShowsExitScreenWhoseHomeReturnsAndWhoseBackCloses() {
        Cut_Out_Act_Slash home = start(true);
        // Back starts the exit screen and finishes the home screen.
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(Cut_Out_Act_Ads_Exit.class.getName(), exit.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The exit screen is built from the same intent the home screen sent.
        Cut_Out_Act_Ads_Exit exitScreen = Robolectric.buildActivity(Cut_Out_Act_Ads_Exit.class, exit).setup().get();
        // Its home button goes back to the home screen and closes the exit screen.
        tap(exitScreen, R.id.btnExitHome, Cut_Out_Act_Slash.class);
        assertTrue(exitScreen.isFinishing());

        // A fresh exit screen is built for back, because the first one has finished.
        Cut_Out_Act_Ads_Exit again = Robolectric.buildActivity(Cut_Out_Act_Ads_Exit.class, exit).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // Back there only closes the screen and starts nothing, not even home.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void firstRunAsksForTutorialOnceAndScreenHeightIsSet() {
        // The first run sets the tutorial flag, and screenHeight gets the 1920 px of a 640 dp
        // xxhdpi screen, which is 640 times 3.
        start(true);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        assertTrue(prefs.getBoolean("needForTut", false));
        assertEquals(1920, CreationData.screenHeight);
        // Once the flag is cleared, a later start leaves it false, so the tutorial is offered only
        // on the first run.
        prefs.edit().putBoolean("needForTut", false).commit();
        start(true);
        assertFalse(prefs.getBoolean("needForTut", true));
    }
}
