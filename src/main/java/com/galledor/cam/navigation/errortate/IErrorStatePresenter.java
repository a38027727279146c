/*
 * Callback through which the error-state row reports a try-again click.
 */
package com.galledor.cam.navigation.errortate;

public interface IErrorStatePresenter {
    void onTryAgainClicked();
}
