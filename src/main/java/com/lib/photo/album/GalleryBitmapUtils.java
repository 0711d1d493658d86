/*
 * Loads a photo from a file path or content URI as a bitmap scaled down to about a requested size
 * and turned upright by its EXIF orientation. loadBitmap resolves the path, reads only the image
 * bounds, and picks a power-of-two sample size with calculateInSampleSize. It then decodes the
 * pixels and hands the bitmap to rotateByExif.
 */
package com.lib.photo.album;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;


public class GalleryBitmapUtils
{
	/**
	 * Built once when the class loads, from the external storage root.
	 */
	public static final String CAMERA_DIR = (Environment.getExternalStorageDirectory()
			+ "/DCIM/Camera/");

	/**
	 * Takes the smaller of the two rounded side ratios and rounds it down to 16, 8, 4 or 2; values
	 * below 2 stay as they are. A side far under its bound can round to 0, which BitmapFactory
	 * treats like 1. For example, a photo 3000 high by 4000 wide with 1000 by 1000 requested gives
	 * ratios 3 and 4, hence 3, then 2.
	 */
	public static int calculateInSampleSize(
            BitmapFactory.Options options,
            int reqWidth,
            int reqHeight,
            int orientation)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For a 90 or 270 degree photo the sides swap once rotated, so stored height is checked
        // against the requested width and stored width against the requested height. For example,
        // 4000 high by 3000 wide with 800 by 600 requested gives ratios 5 and 5, then 4.
        if ((height > reqWidth || width > reqHeight)
                && (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270))
        {

            // Rotated image: compare against the swapped requested bounds
            final int heightRatio = Math.round((float) height / (float) reqWidth);
            final int widthRatio = Math.round((float) width / (float) reqHeight);

            // Choose the smallest ratio as inSampleSize value.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        else if (height > reqHeight || width > reqWidth)
        {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }

        // Rounds down to a power of two, capped at 16.
        if (inSampleSize >= 16)
        {
            inSampleSize = 16;
        }
        else if (inSampleSize >= 8)
        {
            inSampleSize = 8;
        }
        else if (inSampleSize >= 4)
        {
            inSampleSize = 4;
        }
        else if (inSampleSize >= 2)
        {
            inSampleSize = 2;
        }

        return inSampleSize;
    }

	public static Bitmap loadBitmap(
	    Context context,
	    int width,
	    int height,
	    boolean edited,
	    Uri photoUri,
	    String photoPath)
	{
		// With no path given, an edited photo's path is looked up in the DATA column of its
		// content URI, and any other URI is treated as a file URI whose path is used directly.
		if (photoPath == null) {
			if (edited) {
				String columns[] = { MediaStore.Images.Media.DATA };
				Cursor imageCursor = context.getContentResolver().query(photoUri, columns, null,
						null, null);
				if (imageCursor.moveToFirst()) {
					photoPath = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
				// If the query returns no row, the path stays null.
				imageCursor.close();
			} else {
				photoPath = photoUri.getPath();
			}
		}

		Bitmap bitmap = null;

		//Get image size
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass fills only outWidth and outHeight and allocates no pixel memory.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoPath, options);

		// 0 stands for no orientation read; it matches neither rotated case, so the sample size is
		// computed without swapping sides.
		int orientation = 0;
		try {
			ExifInterface exif = new ExifInterface(photoPath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (Exception e) {
			// ignores; a null path (no row for an edited photo) lands here too
		}

		//Get image
		options.inSampleSize = calculateInSampleSize(options, width, height, orientation);
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(photoPath, options);
		// The EXIF data is read from the file again here to rotate the decoded pixels.
		bitmap = rotateByExif(bitmap, photoPath);
		return bitmap;
	}

	/**
	 * Rotates the bitmap clockwise by 90, 180 or 270 degrees according to its EXIF tag and
	 * recycles the input. Any other tag, unreadable EXIF data or any exception returns the input
	 * as it is.
	 */
	public static Bitmap rotateByExif(Bitmap bitmap, String photoPath)
	{
		try {
			ExifInterface exif = new ExifInterface(photoPath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			int rotationAngle = 0;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
				rotationAngle = 90;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
				rotationAngle = 180;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
				rotationAngle = 270;

			Matrix matrix = new Matrix();
			if (rotationAngle != 0) {
				matrix.postRotate(rotationAngle);
				// The rotated copy is made before the source is recycled, so a failure here leaves
				// the input usable.
				Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				bitmap.recycle();
				bitmap = rotatedBitmap;
			}
		} catch (Exception ignore) {
			// Ignore.
		}
		return bitmap;
	}

}
