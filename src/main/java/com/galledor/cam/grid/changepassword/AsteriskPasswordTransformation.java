/*
 * Masks password fields by replacing the displayed text with asterisks, one for each character of
 * the real text.
 */
package com.galledor.cam.grid.changepassword;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

final class AsteriskPasswordTransformation extends PasswordTransformationMethod {
    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }
}
