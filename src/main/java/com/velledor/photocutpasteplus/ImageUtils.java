package com.velledor.photocutpasteplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

class ImageUtils {

    static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Scales the bitmap to the largest size that fits inside width x height, keeping its aspect. */
    static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** The foreground's pixels where the mask (same size) is opaque, transparent where it is not. */
    static Bitmap applyMask(Bitmap foreground, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(foreground, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }

    /** Decodes a drawable and scales it to width x height. */
    static Bitmap loadScaledResource(Context context, int drawableId, int width, int height) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), drawableId), width, height, true);
    }
}
