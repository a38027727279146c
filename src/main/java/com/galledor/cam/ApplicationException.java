package com.galledor.cam;

/**
 * Checked exception with an optional message.
 */
final class ApplicationException extends Exception {

    /**
     * Without a message, getMessage returns null.
     */
    public ApplicationException() {
        super();
    }

    public ApplicationException(String message) {
        super(message);
    }

}
