/*
 * Robolectric tests for the saved-cutout picker Cut_Out_Act_Save_Crop, which lists PNGs in
 * DCIM/CutOut. saveTwo writes an older 10 px red file and a newer 20 px blue file, so size and
 * colour show which one was chosen. The mode comes either from a "crop_type" extra or from the
 * intent the mirror screen sends. Picking for the mirror returns RESULT_OK and leaves the full
 * image in Cut_Out_Act_Smooth.capturedBitmap. In "edit" mode a pick instead starts the smoothing
 * screen, which shows Cut_Out_Act_Erase.resultBitmap. setUp clears capturedBitmap so a leftover
 * from another test cannot pass these checks.
 */
package com.lib.photo.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lib.mirror.echo.Cut_Out_Act_Mirror_Echo;
import com.velledor.photocutpasteplus.Cut_Out_Act_Erase;
import com.velledor.photocutpasteplus.Cut_Out_Act_Smooth;
import com.velledor.photocutpasteplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveCropTest {
    private final File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/CutOut");

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Cut_Out_Act_Smooth.capturedBitmap = null;
    }

    /**
     * Writes a solid square PNG of the given size and colour, then sets its modification time,
     * which decides its place in the list.
     */
    private void savePng(String name, int color, int size, long modified) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        file.setLastModified(modified);
    }

    private void saveTwo() throws Exception {
        savePng("old.png", Color.RED, 10, 1_000_000_000L);
        savePng("new.png", Color.BLUE, 20, 2_000_000_000L);
    }

    private static Cut_Out_Act_Save_Crop start(Intent intent) {
        return Robolectric.buildActivity(Cut_Out_Act_Save_Crop.class, intent).setup().get();
    }

    private static void pick(Activity act, int position) {
        GridView grid = act.findViewById(R.id.gvSaveCrop);
        // The click is given a real cell built by getView, and the position doubles as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void savedCutOutsAreListedNewestFirst() throws Exception {
        saveTwo();
        GridView grid = start(new Intent().putExtra("crop_type", "edit")).findViewById(R.id.gvSaveCrop);
        assertEquals(2, grid.getAdapter().getCount());
        // The newer file, new.png at 2_000_000_000 ms, is expected first.
        assertTrue(((CreationItem) grid.getAdapter().getItem(0)).getPath().endsWith("new.png"));
        assertTrue(((CreationItem) grid.getAdapter().getItem(1)).getPath().endsWith("old.png"));
        View cell = grid.getAdapter().getView(0, null, grid);
        Bitmap thumb = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.ivItemCreation)).getDrawable()).getBitmap();
        // The thumbnail in the first cell is expected blue, so it comes from new.png.
        assertEquals(Color.BLUE, thumb.getPixel(0, 0));
    }

    @Test
    public void aPickReturnsToTheMirrorThatAsked() throws Exception {
        saveTwo();
        Cut_Out_Act_Mirror_Echo echo = Robolectric.buildActivity(Cut_Out_Act_Mirror_Echo.class).setup().get();
        echo.findViewById(R.id.ibEchoCropImage).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(echo).getNextStartedActivityForResult();
        // The mirror screen asks with request code 1009.
        assertEquals(1009, asked.requestCode);

        // The picker is started with exactly the mirror's intent, so that intent's extras choose
        // the mode.
        Cut_Out_Act_Save_Crop act = start(asked.intent);
        pick(act, 0);
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertNotNull(shadowOf(act).getResultIntent());
        Bitmap picked = Cut_Out_Act_Smooth.capturedBitmap;
        // The picked bitmap has the file's full 20 px width, not a thumbnail size.
        assertEquals(20, picked.getWidth());
        assertEquals(Color.BLUE, picked.getPixel(10, 10));

        // Feeds the picker's result intent back to the mirror, as the system would.
        shadowOf(echo).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(act).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) echo.findViewById(R.id.imageViewEchoView1_1)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void editOpensThePickInTheSmoothingScreen() throws Exception {
        saveTwo();
        Cut_Out_Act_Save_Crop act = start(new Intent().putExtra("crop_type", "edit"));
        // Position 1 is old.png, the 10 px red file.
        pick(act, 1);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Cut_Out_Act_Smooth.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());

        Activity smooth = Robolectric.buildActivity(Cut_Out_Act_Smooth.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) smooth.findViewById(R.id.smooth_main_image)).getDrawable()).getBitmap();
        // assertSame expects the view to show the very object held in
        // Cut_Out_Act_Erase.resultBitmap.
        assertSame(Cut_Out_Act_Erase.resultBitmap, shown);
        assertEquals(10, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));
    }

    @Test
    public void anEmptyFolderShowsTheText() {
        dir.mkdirs();
        // The folder exists but is empty, so the empty text is expected whatever the mode.
        Cut_Out_Act_Save_Crop act = start(new Intent().putExtra("crop_type", "ditto"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.txtSaveCropEmpty).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.gvSaveCrop).getVisibility());
    }
}
