package com.galledor.cam.grid.signin;

/**
 * The field of the sign-in form that has the focus, as stored in SignInModel. The values start at
 * 1 because FocusedFieldSwitchMap is indexed by value - 1.
 */
final class FocusedField {
    static final int NONE = 1;
    static final int EMAIL = 2;
    static final int USERNAME = 3;
    static final int PASSWORD = 4;

    private FocusedField() {}
}
