/*
 * Renders the home activity with native graphics on a 360x640 dp xxhdpi configuration and saves a
 * PNG of the whole window so the layout can be looked at; it asserts nothing.
 */
package com.velledor.photocutpasteplus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: opens the home screen on a 1080x1920 phone and writes target/screens/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeScreenExample {
    @Test
    public void start() throws Exception {
        // Storage is granted before the activity is built, so the activity starts as it would on a
        // device that has already allowed it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View screen = Robolectric.buildActivity(Cut_Out_Act_Slash.class).setup().get().getWindow().getDecorView();
        // setup() has laid out the decor view, so its size is the full window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/screens/home.png");
        // The parent directories are created first, because FileOutputStream fails when they are
        // missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
