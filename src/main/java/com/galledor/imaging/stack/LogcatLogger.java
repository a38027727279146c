/*
 * Default Logger that sends each message to Android logcat: i as info, e and exe as errors, with
 * exe adding the throwable's stack trace.
 */
package com.galledor.imaging.stack;

import android.util.Log;

final class LogcatLogger implements Logger {
    @Override
    public final void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public final void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public final void exe(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
