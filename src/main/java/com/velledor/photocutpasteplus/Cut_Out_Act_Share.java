package com.velledor.photocutpasteplus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lib.photo.creation.CreationData;

import java.io.File;

/**
 * Shows the creation at CreationData.imagePath and shares it.
 */
public class Cut_Out_Act_Share extends Activity {

    ImageView shareImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_out_act_share);
        shareImage = (ImageView) findViewById(R.id.ivShareImage);
        shareImage.setImageBitmap(BitmapFactory.decodeFile(CreationData.imagePath));
    }

    /**
     * Wired by android:onClick. Sends the file as a file:// Uri, which target SDK 23 still allows.
     */
    public void shareImage(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(CreationData.imagePath)));
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
