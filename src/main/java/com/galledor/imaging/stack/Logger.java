/*
 * Logging sink the renderer writes through, each call taking a tag and message.
 */
package com.galledor.imaging.stack;

public interface Logger {
    void i(String tag, String msg);
    void e(String tag, String msg);
    void exe(String tag, String msg, Throwable t);
}
