package com.lib.mirror.echo;

import android.view.View;
import android.widget.Toast;

class EchoSaveClickListener implements View.OnClickListener 
{
	final Cut_Out_Act_Mirror_Echo act;
	EchoSaveClickListener(Cut_Out_Act_Mirror_Echo activity){ act=activity; }

	@Override
	public void onClick(View v) {
		try {
			// captureLayout runs twice, once for the null check and again for the bitmap that is
			// saved. Any exception is shown as a failed save.
			if (act.captureLayout()!=null)
			{
				act.saveImageAsync(act.captureLayout());
			} else {
				Toast.makeText(act.getApplicationContext(), "Please try again...",Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(act.getApplicationContext(), "Saving Failed", Toast.LENGTH_SHORT).show();
		}

	}
}
