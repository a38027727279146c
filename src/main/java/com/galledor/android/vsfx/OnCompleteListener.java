/*
 * Callback for database tasks: onComplete on success, onFailure with a reason.
 */
package com.galledor.android.vsfx;

public interface OnCompleteListener {

    void onComplete();

    void onFailure(String reason);
}
