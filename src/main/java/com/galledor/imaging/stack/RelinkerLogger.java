/*
 * Sends ReLinker messages to StaticNativeRenderer.logger, which init must set first.
 */
package com.galledor.imaging.stack;

import com.getkeepsafe.relinker.ReLinker;

final class RelinkerLogger implements ReLinker.Logger {
    @Override
    public final void log(String message) {
        StaticNativeRenderer.logger.i("Relinker", message);
    }
}
