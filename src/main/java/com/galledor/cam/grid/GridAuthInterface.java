package com.galledor.cam.grid;

/**
 * Told the outcome of a password sign-in made through AuthNetworkController.authorize.
 */
public interface GridAuthInterface {

    /* This method is called when an authorize network call completes; message is null on AUTH_OK */
    void onComplete(AuthCode code, String message);

    enum AuthCode {
        AUTH_OK,
        AUTH_FAIL
    }
}
