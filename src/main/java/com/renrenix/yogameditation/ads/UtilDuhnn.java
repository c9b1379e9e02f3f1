package com.renrenix.yogameditation.ads;

public class UtilDuhnn {

    // Colour matrix that inverts red, green and blue and keeps alpha.
    public static final float[] NEGATIVE = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0
    };
}
