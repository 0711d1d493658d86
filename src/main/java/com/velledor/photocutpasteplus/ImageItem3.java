package com.velledor.photocutpasteplus;

/**
 * A part of FrameAdapter.desKey; left empty.
 */
public class ImageItem3 {
    public static String keyPart = "";
}
