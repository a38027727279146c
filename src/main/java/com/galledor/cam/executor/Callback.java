/*
 * Receives progress from 0 to 1, the result, and any failure of an Action.
 */
package com.galledor.cam.executor;

import java.io.Serializable;

public interface Callback<T> extends Serializable {

    void updateProgress(float progress);

    void onCompleted(T result);

    void onError(Exception e);
}
