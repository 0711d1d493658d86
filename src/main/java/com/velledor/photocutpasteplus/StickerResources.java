package com.velledor.photocutpasteplus;

/**
 * Sticker sets of the editors' other tabs (drawable ids).
 */
public class StickerResources {
    public static int[] horizontalImages = CutOutAssets.styleFourIds;
    public static int[] horizontalStickers = CutOutAssets.styleThreeIds;
    public static int[] verticalStickers = CutOutAssets.styleOneIds;
}
