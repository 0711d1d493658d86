/*
 * Opens Cut_Out_Act_Save_Crop for a result, with the extra crop_type set to "ditto" and request
 * code 1008. The result comes back to the ditto activity with that code.
 */
package com.lib.mirror.ditto;

import android.content.Intent;
import android.view.View;

import com.lib.photo.creation.Cut_Out_Act_Save_Crop;

class SaveCropClickListener implements View.OnClickListener {
    final Cut_Out_Act_Mirror_Ditto activity;

    SaveCropClickListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(final View view) {
        final Intent intent = new Intent(this.activity, Cut_Out_Act_Save_Crop.class);
        intent.putExtra("crop_type", "ditto");
        this.activity.startActivityForResult(intent, 1008);
    }
}
