package com.galledor.cam.utility;

/**
 * Listener handed to fadeFromBlack, with start and completion callbacks.
 */
public interface FadeToBlackFrameLayout$OnFadeListener {
        void onFadeStart();

        void onFadeComplete();
    }
