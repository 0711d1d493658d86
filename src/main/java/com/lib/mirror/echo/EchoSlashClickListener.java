/*
 * Starts the Cut_Out_Act_Slash screen and then finishes the echo activity, so it is removed from
 * the back stack.
 */
package com.lib.mirror.echo;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

import com.velledor.photocutpasteplus.Cut_Out_Act_Slash;

class EchoSlashClickListener implements DialogInterface.OnClickListener 
{
	final Cut_Out_Act_Mirror_Echo act;
	EchoSlashClickListener(Cut_Out_Act_Mirror_Echo activity){ act=activity; }
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		Intent startIntent=new Intent(act,Cut_Out_Act_Slash.class);
		act.startActivity(startIntent);
		act.finish();
	}
}
