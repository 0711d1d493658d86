package com.velledor.photocutpasteplus;

/**
 * A part of FrameAdapter.desKey; left empty.
 */
public class KeyPart {
    public static String value = "";
}
