package com.galledor.android.vsx;

/**
 * Happens when a particular asset xray cannot be found.
 */
@SuppressWarnings("unused")
public class MissingXrayException extends XrayException {
    /**
     * Signals an absent asset file; getXray then falls back to the enabled xray directory.
     */
    public MissingXrayException(final String msg) {
        super(msg);
    }

    public MissingXrayException(final String msg, final Throwable e) {
        super(msg, e);
    }
}
