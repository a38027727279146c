package com.galledor.cam.grid.signin;

/**
 * States of the email checkmark of the sign-in form: NONE shows no checkmark.
 */
final class CheckmarkStates {
    static final int NONE = 0;
    static final int VALID = 1;
    static final int INVALID = 2;

    private CheckmarkStates() {}
}
