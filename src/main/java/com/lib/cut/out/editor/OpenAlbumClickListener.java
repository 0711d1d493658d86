package com.lib.cut.out.editor;

import android.content.Intent;
import android.view.View;

import com.lib.photo.album.Cut_Out_Act_Photo_Album;

/**
 * Opens the photo album for a result. The result returns to the editor with request code 108.
 */
class OpenAlbumClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    OpenAlbumClickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Intent iv_AlbumIntent = new Intent(this.editor, Cut_Out_Act_Photo_Album.class);
        // Restricts the request to image content.
        iv_AlbumIntent.setType("image/*");
        iv_AlbumIntent.putExtra("cropDialog", true);
        iv_AlbumIntent.putExtra("portLand", 2);
        this.editor.startActivityForResult(iv_AlbumIntent, 108);
    }
}
