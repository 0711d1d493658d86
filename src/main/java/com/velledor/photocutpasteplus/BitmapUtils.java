package com.velledor.photocutpasteplus;

import android.content.Context;
import android.graphics.Bitmap;

/** The eraser's backgrounds for the smoothing screen. */
class BitmapUtils {
    private static final int[] BACKGROUNDS = {R.drawable.cp_button_eraseor_color_bg_1, R.drawable.cp_button_eraseor_color_bg_2,
            R.drawable.cp_button_eraseor_color_bg_3, R.drawable.cp_button_eraseor_color_bg_4,
            R.drawable.cp_button_eraseor_color_bg_5, R.drawable.cp_button_eraseor_color_bg_6};

    /** Background number position (1..6, as Cut_Out_Act_Erase.currentBgIndex) scaled as the eraser shows it. */
    static Bitmap getBackgroundBitmap(Context context, int position, int width, int height) {
        return ImageUtils.loadScaledResource(context, BACKGROUNDS[position - 1], width, height);
    }
}
