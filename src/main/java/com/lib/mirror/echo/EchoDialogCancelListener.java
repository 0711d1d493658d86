/*
 * Dialog button handler that only cancels the dialog it belongs to, whichever button was pressed.
 */
package com.lib.mirror.echo;

import android.content.DialogInterface;

class EchoDialogCancelListener implements DialogInterface.OnClickListener 
{
	final Cut_Out_Act_Mirror_Echo act;
	EchoDialogCancelListener(Cut_Out_Act_Mirror_Echo activity){ act=activity; }

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
	}
}
