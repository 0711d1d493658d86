package com.lib.photo.album;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velledor.photocutpasteplus.R;

import java.io.File;

/**
 * Picks a photo: AlbumView lists the albums and the photos of the selected one; a tapped photo
 * opens the crop dialog, where it is moved, zoomed and rotated inside a frame that is portrait
 * ("portLand" 1) or landscape (2). Done returns RESULT_OK with the "path" extra and the framed
 * picture in CreationData.selectedBitmap.
 */
public class Cut_Out_Act_Photo_Album extends Activity implements PhotoSelectListener
{
    View cropView;
    Dialog cropDialog;
    String imagePath;
    Bitmap bitmap;
    TouchImageViews1 imageView;
    Button rotateButton;
    Button doneButton;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_out_act_photo_album);
        new AlbumView(this, (LinearLayout)findViewById(R.id.linearAlbum), this);
    }

    /**
     * LoadImageTask.onPreExecute builds cropDialog inside execute, so its views can be bound
     * right after; the buttons stay disabled until the image has loaded.
     */
    public void onPhotoSelected(String photoPath)
    {
        imagePath = photoPath;
        new LoadImageTask(this).execute(new String[] { photoPath });
        cropView = cropDialog.findViewById(R.id.frameCropDialog);
        imageView = (TouchImageViews1)cropDialog.findViewById(R.id.ivCropDialog);
        rotateButton = (Button)cropDialog.findViewById(R.id.btnCropRotate);
        doneButton = (Button)cropDialog.findViewById(R.id.btnCropDone);
        rotateButton.setOnClickListener(new RotateClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 4 / 5;
        ViewGroup.LayoutParams frame = cropView.getLayoutParams();
        boolean landscape = getIntent().getIntExtra("portLand", 1) == 2;
        frame.width = landscape ? side : side * 3 / 4;
        frame.height = landscape ? side * 3 / 4 : side;
        cropDialog.show();
    }

    /** Runs on the task's thread: decodes the photo at about screen size, turned upright. */
    void loadImage(boolean edited, String path)
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        bitmap = GalleryBitmapUtils.loadBitmap(this, metrics.widthPixels, metrics.heightPixels, edited,
                Uri.fromFile(new File(path)), path);
    }

    /** What the view shows, drawn into a bitmap of its size. */
    static Bitmap captureImage(View view)
    {
        Bitmap capture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(capture));
        return capture;
    }
}
