package com.lib.cut.out.editor;

import android.content.Intent;
import android.view.View;

import com.lib.photo.album.Cut_Out_Act_Photo_Album;

/**
 * Opens the photo album picker for the vertical editor.
 */
class VerticalPhotoPickClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    VerticalPhotoPickClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.editor, Cut_Out_Act_Photo_Album.class);
        intent.setType("image/*");
        intent.putExtra("cropDialog", true);
        intent.putExtra("portLand", 1);
        // The editor's onActivityResult receives request code 108 and tells this result apart by
        // it.
        this.editor.startActivityForResult(intent, 108);
    }
}
