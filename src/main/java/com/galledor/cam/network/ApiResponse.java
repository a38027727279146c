package com.galledor.cam.network;

import android.text.TextUtils;

/**
 * The body of a failed API call: {"errorType", "message", "description"}. The sign-in callbacks
 * read the fields directly.
 */
public class ApiResponse {

    public String errorType;
    public String message;
    public String description;

    public String getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasErrorMessage() {
        return !TextUtils.isEmpty(message);
    }

    /**
     * True when the server sent a message that can be shown to the user, rather than none or just
     * the error type again.
     */
    public boolean hasValidErrorMessage() {
        return hasErrorMessage() && !message.equals(errorType);
    }

    @Override
    public String toString() {
        return "ApiResponse{errorType='" + errorType + "', message='" + message
                + "', description='" + description + "'}";
    }
}
