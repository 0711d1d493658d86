/*
 * Robolectric tests for the creations screen, which lists PNGs from DCIM/CutOut/saved. The first
 * test writes two PNGs and a text file with set modification times. It expects two grid entries,
 * and expects a tap on the first to open the share screen with the newest file's path in
 * CreationData.imagePath. The second test saves nothing and expects the empty-creations text in
 * place of the grid.
 */
package com.lib.photo.creation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.velledor.photocutpasteplus.Cut_Out_Act_Share;
import com.velledor.photocutpasteplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationsTest {

    /**
     * Writes an 8x8 PNG whatever the file name, then sets the last-modified time in milliseconds.
     */
    private File save(File dir, String name, long modified) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File file = new File(dir, name);
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsSavedPngsNewestFirstAndTapOpensShare() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/CutOut/saved");
        dir.mkdirs();
        save(dir, "CutOut_1.png", 1000000L);
        File newer = save(dir, "CutOut_2.png", 9000000L);
        // notes.txt holds PNG data and has a time between the two PNGs; the expected count of 2
        // requires it to be left out.
        save(dir, "notes.txt", 5000000L);

        Cut_Out_Act_Save activity = Robolectric.buildActivity(Cut_Out_Act_Save.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gvCreations);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoCreation).getVisibility());

        // Position 0 is expected to be CutOut_2.png, the file modified last.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Cut_Out_Act_Share.class.getName(), next.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), CreationData.imagePath);
    }

    @Test
    public void withoutCreationsTheTextShows() {
        // No files are written, so the saved folder is not even created.
        Cut_Out_Act_Save activity = Robolectric.buildActivity(Cut_Out_Act_Save.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoCreation).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gvCreations).getVisibility());
    }
}
