/*
 * Callback that receives the file path of a photo tapped in the grid.
 */
package com.lib.photo.album;

public interface PhotoSelectListener
{
	void onPhotoSelected(String photoPath);
}
