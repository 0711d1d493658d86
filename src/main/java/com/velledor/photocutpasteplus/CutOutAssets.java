package com.velledor.photocutpasteplus;

/**
 * The editors' sticker sets (drawable ids) and the text dialog's colour list.
 */
public class CutOutAssets {
    public static int[] styleOneIds = {R.drawable.cp_sticker_comic_1, R.drawable.cp_sticker_comic_2, R.drawable.cp_sticker_comic_3};
    public static int[] styleTwoIds = {R.drawable.cp_sticker_love_1, R.drawable.cp_sticker_love_2, R.drawable.cp_sticker_love_3};
    public static int[] styleThreeIds = {R.drawable.cp_sticker_funny_1, R.drawable.cp_sticker_funny_2, R.drawable.cp_sticker_funny_3};
    public static int[] styleFourIds = {R.drawable.cp_sticker_flower_1, R.drawable.cp_sticker_flower_2, R.drawable.cp_sticker_flower_3};
    /** The set the sticker dialog opens with: the first tab's. */
    public static int[] stickerIds = styleOneIds;
    /**
     * Index 0 is the marker 0xff123123 (Color.parseColor("#123123")): the colour grid's custom
     * picker cell and the background grid's clear cell. Index 1, 0xfff2f1f0, is the background
     * grid's picker cell. Then plain colours.
     */
    public static int[] TextStyleList = {0xff123123, 0xfff2f1f0, 0xffffffff, 0xff000000, 0xfff44336,
            0xffe91e63, 0xff9c27b0, 0xff3f51b5, 0xff2196f3, 0xff00bcd4, 0xff4caf50, 0xffffeb3b, 0xffff9800,
            0xff795548};
}
