package com.lib.cut.out.editor;

import android.support.v7.a.af;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lib.photo.sticker.util.SelectionCounter;

class DeleteOnDoubleTapListener extends GestureDetector. SimpleOnGestureListener
{
    final Cut_Out_Act_Edit_Horizontal activity;
    
    DeleteOnDoubleTapListener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }
    
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        // The confirm dialog appears only while SelectionCounter.count is positive. The double tap
        // is consumed either way.
        if (SelectionCounter.count > 0) {
            final af builder = new af(this.activity);
            builder.b("Are you sure want to Delete ?");
            builder.a(true);
            builder.a("Yes", new DeleteConfirmListener2(this));
            builder.b("No", new DeleteCancelListener2(this));
            builder.b().show();
        }
        return true;
    }
}
