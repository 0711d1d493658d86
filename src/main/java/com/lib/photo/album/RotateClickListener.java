/*
 * Turns the activity's bitmap a quarter turn clockwise on each tap and shows the result.
 */
package com.lib.photo.album;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateClickListener
implements View.OnClickListener
{

    final Cut_Out_Act_Photo_Album activity;

    RotateClickListener(Cut_Out_Act_Photo_Album activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        try
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(90F); 
            // Builds a new bitmap with width and height swapped and stores it in activity.bitmap,
            // so later taps keep turning from the latest result.
            activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight(), matrix, true);

            // Reached only if the copy succeeded; an exception leaves both the bitmap and the view
            // as they were.
            activity.imageView.setImageBitmap(activity.bitmap);
        }
        catch (Exception storageException)
        {
            // do nothing
        }
    }
}
