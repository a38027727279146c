/*
 * Builds the rainbow shader whenever the drawable asks for one. It is a repeating linear gradient
 * from the origin to (2 × width, height), so one color cycle spans twice the view's width, using
 * the drawable's current color order.
 */
package com.galledor.cam.custom_views.rainbowloadingspinner;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class RainbowShaderFactory extends ShapeDrawable.ShaderFactory {
    final RainbowGradientDrawable drawable;

    RainbowShaderFactory(final RainbowGradientDrawable drawable) {
        super();
        this.drawable = drawable;
    }

    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0, 0, width << 1, height,
                drawable.colors,
                drawable.stops,
                Shader.TileMode.REPEAT);
    }
}
