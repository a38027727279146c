package com.galledor.cam.grid.signin;

/**
 * Maps a FocusedField value (index value - 1) to its case in
 * SignInController.handleKeyboardDone: 1 email, 2 username, 3 password, 0 none.
 */
final class FocusedFieldSwitchMap {
    static final int[] caseIndex = {0, 1, 2, 3};

    private FocusedFieldSwitchMap() {}
}
