/*
 * Checked base exception for xray failures; Vsx wraps IOExceptions in it, and MissingXrayException
 * extends it.
 */
package com.galledor.android.vsx;

/**
 * Most general exception class regarding xrays.
 */
@SuppressWarnings("unused")
public class XrayException extends Exception {
    public XrayException(final String msg) {
        super(msg);
    }

    public XrayException(final String msg, final Throwable e) {
        super(msg, e);
    }
}
