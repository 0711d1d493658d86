/*
 * Records each checkbox change in the grid adapter's checkedStates, keyed by the button's tag.
 */
package com.lib.photo.album;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{

    final PhotoGridAdapter adapter;

    CheckChangeListener(PhotoGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onCheckedChanged(
	    CompoundButton buttonView,
	    boolean isChecked)
    {
        // The tag must be an Integer; any other type throws ClassCastException, and a null tag
        // fails on unboxing.
        adapter.checkedStates.put((Integer)buttonView.getTag(), isChecked);
    }
}
