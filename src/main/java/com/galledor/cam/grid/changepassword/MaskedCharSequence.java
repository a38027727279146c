/*
 * Presents any text as asterisks of the same length, so cursor and selection positions in the
 * field still line up with the real text.
 */
package com.galledor.cam.grid.changepassword;

final class MaskedCharSequence implements CharSequence {
    private CharSequence sequence;

    MaskedCharSequence(CharSequence source) {
        sequence = source;
    }

    @Override
    public final int length() {
        return sequence.length();
    }

    @Override
    public final char charAt(int index) {
        return '*'; // every character is shown as an asterisk
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        // Sub-sequences stay masked: subSequence(1, 3) of a five-character password yields two
        // asterisks.
        return new MaskedCharSequence(sequence.subSequence(start, end));
    }
}
