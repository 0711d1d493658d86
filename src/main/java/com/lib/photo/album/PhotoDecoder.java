/*
 * Decodes a photo file into a bitmap near a desired size and turns it upright by its EXIF
 * orientation. decodeSampled reads the bounds from one stream, reads the orientation, and picks a
 * sample size with calculateInSampleSize. It then decodes from a second stream and passes the
 * bitmap to rotateByExif. A missing file yields null rather than an exception.
 */
package com.lib.photo.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PhotoDecoder {
    /**
     * Takes the smaller of the two rounded side ratios and rounds it down to 16, 8, 4 or 2,
     * leaving values below 2 as they are. For example, a photo 3000 high by 4000 wide with 1000 by
     * 1000 requested gives ratios 3 and 4, hence 3, then 2.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight, int orientation) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // With 90 or 270 degree orientation the sides swap once rotated, so height is checked
        // against reqWidth and width against reqHeight. For example, 4000 high by 3000 wide with
        // 800 by 600 requested gives 5 and 5, then 4.
        if (((height > reqWidth) || (width > reqHeight))
                && (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270)) {

            // Rotated image: compare against the swapped requested bounds
            final int heightRatio = Math.round((float) height / (float) reqWidth);
            final int widthRatio = Math.round((float) width / (float) reqHeight);

            // Choose the smallest ratio as inSampleSize value.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        } else if ((height > reqHeight) || (width > reqWidth)) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }

        if (inSampleSize >= 16) {
            inSampleSize = 16;
        } else if (inSampleSize >= 8) {
            inSampleSize = 8;
        } else if (inSampleSize >= 4) {
            inSampleSize = 4;
        } else if (inSampleSize >= 2) {
            inSampleSize = 2;
        }
        return inSampleSize;
    }

    /**
     * Rotates clockwise by 90, 180 or 270 degrees according to the EXIF tag and recycles the
     * input; any other tag or any exception returns the input unchanged.
     */
    public static Bitmap rotateByExif(Bitmap bitmap, String photoPath) {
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
                // The copy is made before recycling, so if it fails the input is still usable.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                bitmap = rotatedBitmap;
            }
        } catch (Exception ignore) {
            // Ignore.
        }
        return bitmap;
    }

    public static Bitmap decodeSampled(String path, Point desired) {
        FileInputStream stream;
        try {
            // A missing file returns null before anything is decoded.
            stream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            return null;
        }
        Bitmap bm;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This bounds-only decode fills outWidth and outHeight without allocating pixels. It
            // also uses up this stream, so the stream is closed and a new one is opened for the
            // real decode.
            BitmapFactory.decodeStream(stream, null, options);
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Stays normal if the EXIF data cannot be read, so no side swap is applied.
            int orientation = ExifInterface.ORIENTATION_NORMAL;
            try {
                ExifInterface ei = new ExifInterface(path);
                orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException e) {
                // ignore
            }

            // desired.x is the requested width and desired.y the requested height.
            options.inSampleSize = calculateInSampleSize(options, desired.x, desired.y, orientation);
            options.inJustDecodeBounds = false;
            InputStream is = new FileInputStream(path);
            bm = BitmapFactory.decodeStream(is, null, options);

            // The EXIF orientation is read from the file again here to turn the decoded pixels.
            bm = rotateByExif(bm, path);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // Reached if the file disappears between the two opens.
            bm = null;
        }
        return bm;
    }
}
