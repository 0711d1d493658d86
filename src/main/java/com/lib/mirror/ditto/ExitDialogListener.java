/*
 * When its dialog button is pressed, starts Cut_Out_Act_Slash and then finishes the ditto
 * activity. Going back from the new screen therefore does not return to the ditto screen.
 */
package com.lib.mirror.ditto;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

import com.velledor.photocutpasteplus.Cut_Out_Act_Slash;

class ExitDialogListener implements DialogInterface.OnClickListener
{
    final Cut_Out_Act_Mirror_Ditto activity;

    ExitDialogListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    @SuppressLint({ "InlinedApi" })
    public void onClick(final DialogInterface dialogInterface, final int which) {
        final Intent intent = new Intent(this.activity, Cut_Out_Act_Slash.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
