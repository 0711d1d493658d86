/*
 * Opens a tapped entry from the vertical editor's saved-images list: it decodes the file, shows it
 * in cropView, then cancels the dialog.
 */
package com.lib.cut.out.editor;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.lib.photo.creation.CreationData;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    PhotoItemClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The path and bitmap go into static CreationData fields, so any later reader of those
        // fields sees this image rather than the previous one.
        CreationData.imagePath = this.editor.savedImageItems.get(position).getPath();
        CreationData.selectedBitmap = BitmapFactory.decodeFile(CreationData.imagePath);
        this.editor.cropView.setCropDrawable(this.editor.getApplicationContext(), new BitmapDrawable(this.editor.getResources(), CreationData.selectedBitmap));
        this.editor.savedImagesDialog.cancel();
    }
}
