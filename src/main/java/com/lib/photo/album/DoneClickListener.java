package com.lib.photo.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lib.photo.creation.CreationData;

class DoneClickListener
implements View.OnClickListener
{

    final Cut_Out_Act_Photo_Album activity;

    DoneClickListener(Cut_Out_Act_Photo_Album activity)
    {
        this.activity = activity;
    }

    /**
     * Captures the crop view into CreationData.selectedBitmap, closes the dialog and returns
     * imagePath as the "path" extra with RESULT_OK. Any exception stops the remaining steps with a
     * retry message, so the activity stays open.
     */
    public void onClick(View view)
    {
        try
        {
            CreationData.selectedBitmap = Cut_Out_Act_Photo_Album.captureImage(activity.cropView);
            activity.cropDialog.dismiss();

            Intent result = new Intent();
            result.putExtra("path", activity.imagePath);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
        catch (Exception storageException)
        {
            storageException.printStackTrace();
            Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
