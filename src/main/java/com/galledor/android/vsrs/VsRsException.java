package com.galledor.android.vsrs;

/**
 * Checked exception carrying a message and its underlying cause.
 */
public class VsRsException extends Exception
{
    /**
     * Constructs a new {@code Exception} with the given message and cause.
     */
    public VsRsException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

}
