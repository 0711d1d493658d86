package com.lib.photo.creation;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * What the screens hand each other: the picked or captured bitmap, the name of the last saved
 * file and the path of the creation to share.
 */
public class CreationData {
    public static String fileName;
    public static String imagePath;
    public static String folderName;
    public static Bitmap selectedBitmap;
    public static int screenHeight;

    /** The app has no ad service, so no banner is shown. */
    public static boolean isAdsEnabled(Context context) {
        return false;
    }
}
