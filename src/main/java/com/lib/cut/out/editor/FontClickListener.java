/*
 * Reports a tap on a font row by handing that row's TextView tag, the font asset name set by
 * FontAdapter, to the adapter's listener through onFontSelected.
 */
package com.lib.cut.out.editor;

import android.view.View;
import android.widget.TextView;

class FontClickListener implements View.OnClickListener {
    final FontAdapter adapter;
    private final TextView textView;

    FontClickListener(FontAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onFontSelected(this.textView.getTag());
    }
}
