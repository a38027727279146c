/*
 * getStrength turns a password into a score from 0 to 4. animatePasswordStrength maps that score
 * to a colour and a bar width, and animates both from the indicator's current state over 300 ms.
 */
package com.galledor.cam.utility;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galledor.cam.R;

/**
 * Password rules and the strength bar under a password field: a password needs at least
 * MIN_LENGTH characters and no spaces; the bar grows with its strength (length, mixed case,
 * digits, symbols) and turns from red through orange to gold.
 */
public class PasswordStrengthChecker {
    public static final int MIN_LENGTH = 8;
    /**
     * This is the highest score getStrength can return, and it serves as the divisor for a
     * full-width bar.
     */
    private static final int MAX_SCORE = 4;
    private static final int ANIMATION_DURATION = 300;

    private PasswordStrengthChecker() {
    }

    public static boolean isPasswordLongEnough(String password) {
        return password != null && password.length() >= MIN_LENGTH;
    }

    /**
     * @return true when the password has whitespace
     */
    public static boolean doesPasswordContainSpace(String password) {
        // matches() must match the whole string, hence the ".*" on both sides.
        return password != null && password.matches(".*\\s.*");
    }

    public static boolean shouldShowIndicator(String password) {
        return password != null && !password.isEmpty();
    }

    /**
     * Returns 0 for a null or short password. Otherwise it returns 1, plus one point each for
     * mixed case, a digit and a non-alphanumeric character. Example: "abcdefgh" scores 1 and
     * "Abcdefg1" scores 3.
     */
    static int getStrength(String password) {
        if (!isPasswordLongEnough(password)) {
            return 0;
        }
        int score = 1;
        // A string with no cased letters equals both its lower- and upper-case forms, so it must
        // differ from both to count as mixed case.
        if (!password.equals(password.toLowerCase()) && !password.equals(password.toUpperCase())) {
            score++;
        }
        if (password.matches(".*\\d.*")) {
            score++;
        }
        // Anything outside ASCII letters and digits counts here, accented letters included.
        if (password.matches(".*[^A-Za-z0-9].*")) {
            score++;
        }
        return score;
    }

    public static void animatePasswordStrength(String password, View indicator, Context context) {
        int strength = getStrength(password);
        // Scores 0 and 1 give red, 2 gives orange, and 3 and 4 give gold.
        int color = ContextCompat.getColor(context, strength <= 1 ? R.color.vsco_red : strength <= 2 ? R.color.vsco_orange : R.color.vsco_gold);
        // Starting from the current colour lets successive updates blend. A non-colour background
        // starts at the target, so the colour just jumps.
        int fromColor = indicator.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) indicator.getBackground()).getColor() : color;
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, color);
        colorAnimator.addUpdateListener(new ColorAnimatorUpdateListener(indicator));
        colorAnimator.setDuration(ANIMATION_DURATION);
        colorAnimator.start();
        // Putting the pivot at the left edge makes the bar grow to the right.
        indicator.setPivotX(0);
        // Example: a score of 3 gives 0.75 width. A score of 0 is raised to 1, so any non-empty
        // password still shows a quarter bar.
        indicator.animate().scaleX(Math.max(1, strength) / (float) MAX_SCORE).setDuration(ANIMATION_DURATION);
    }
}
