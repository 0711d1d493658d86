/*
 * Checks the share screen. It writes a 30x20 green PNG to external storage, points
 * CreationData.imagePath at it and builds the activity, which should show that exact image.
 * Tapping share must start a chooser that wraps an ACTION_SEND of image/png whose stream is the
 * file's URI.
 */
package com.velledor.photocutpasteplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.lib.photo.creation.CreationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    @Test
    public void showsSavedImageAndSharesItThroughChooser() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "CutOut_1.png");
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // This must be set before the activity is built, because the shown image is checked right
        // after setup().
        CreationData.imagePath = file.getAbsolutePath();

        Cut_Out_Act_Share activity = Robolectric.buildActivity(Cut_Out_Act_Share.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivShareImage)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(15, 10));

        activity.findViewById(R.id.btnShare).performClick();
        // The chooser is the intent that was started, and the send intent rides inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The stream is a file URI of the same path.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
