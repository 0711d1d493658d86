/*
 * Callbacks through which the font, frame, image and sticker adapters report the item the user
 * tapped.
 */
package com.lib.cut.out.editor;

public interface ItemSelectionListener {
    void onFontSelected(Object obj);

    void onFrameSelected(int i);

    void onImageSelected(int i);

    void onStickerSelected(int i);
}
