/*
 * Handles a tap in the horizontal editor's list of saved creations: the tapped file is decoded,
 * loaded into cropCanvasView as a new drawable, and the save dialog is closed.
 */
package com.lib.cut.out.editor;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.lib.photo.creation.CreationData;

class HorizontalCreationItemClickListener implements AdapterView.OnItemClickListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    HorizontalCreationItemClickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Position indexes savedImageItems directly, so the list must show items in that order;
        // path and bitmap go into the shared static CreationData fields.
        CreationData.imagePath = this.editor.savedImageItems.get(position).getPath();
        CreationData.selectedBitmap = BitmapFactory.decodeFile(CreationData.imagePath);
        BitmapDrawable drawable = new BitmapDrawable(this.editor.getResources(), CreationData.selectedBitmap);
        this.editor.cropCanvasView.setCropDrawable(this.editor.getApplicationContext(), drawable);
        this.editor.saveDialog.cancel();
    }
}
