/*
 * Holds the drawable resource id that StackUtil.getTestImage opens as a raw resource.
 */
package com.galledor.imaging.stack;

public final class R$drawable {
    public static final int uv_texture_checker_color_1024 = 2130838485;
}
