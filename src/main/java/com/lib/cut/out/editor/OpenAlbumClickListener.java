package com.lib.cut.out.editor;

import android.content.Intent;
import android.view.View;

import com.lib.photo.album.Cut_Out_Act_Photo_Album;

/**
 * Opens the photo album for a result. The result returns to the editor with REQUEST_ALBUM.
 */
class OpenAlbumClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    OpenAlbumClickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Intent albumIntent = new Intent(this.editor, Cut_Out_Act_Photo_Album.class);
        // Restricts the request to image content.
        albumIntent.setType("image/*");
        albumIntent.putExtra("cropDialog", true);
        albumIntent.putExtra("portLand", 2);
        this.editor.startActivityForResult(albumIntent, Cut_Out_Act_Edit_Horizontal.REQUEST_ALBUM);
    }
}
