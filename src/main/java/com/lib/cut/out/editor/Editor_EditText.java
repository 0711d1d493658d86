package com.lib.cut.out.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text dialogs' input field; its view is snapshotted and added to the canvas as a text item.
 */
public class Editor_EditText extends EditText {

    public Editor_EditText(Context context) {
        super(context);
    }

    public Editor_EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
