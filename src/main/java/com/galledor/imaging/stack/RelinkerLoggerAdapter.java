/*
 * Sends ReLinker messages, tagged Relinker, to the Logger given at construction rather than the
 * shared static logger.
 */
package com.galledor.imaging.stack;

import com.getkeepsafe.relinker.ReLinker;

final class RelinkerLoggerAdapter implements ReLinker.Logger {

    final Logger logger;

    RelinkerLoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public final void log(String message) {
        logger.i("Relinker", message);
    }
}
