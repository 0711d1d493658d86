/*
 * Opens the crop screen with crop type "echo" and request code 1009, so the result comes back to
 * the echo activity's onActivityResult.
 */
package com.lib.mirror.echo;

import android.content.Intent;
import android.view.View;

import com.lib.photo.creation.Cut_Out_Act_Save_Crop;

class EchoCropClickListener implements View.OnClickListener 
{
	final Cut_Out_Act_Mirror_Echo act;
	EchoCropClickListener(Cut_Out_Act_Mirror_Echo activity){ act=activity; }
	@Override
	public void onClick(View v) {
		Intent cropIntent =new Intent(act, Cut_Out_Act_Save_Crop.class);
		cropIntent.putExtra("crop_type", "echo");
		act.startActivityForResult(cropIntent, 1009);
	}
}
