package co.galledor.vsn;

import co.galledor.vsn.response.ApiResponse;

import com.galledor.logging.C;

import retrofit.RetrofitError;

import rx.functions.Action1;

/**
 * Handles errors from API requests. Implement methods to decide what
 * to do with each type of error.
 * <p/>
 * Do not implement this with any further logic than looking at RetrofitError and then
 * delegating to an appropriate method. The app code using {@link VsnError} implementations
 * should not have to implement boilerplate error parsing and error handling for network exceptions.
 */
public abstract class VsnError implements Action1<Throwable> {

    private static final String TAG = VsnError.class.getSimpleName();

    @Override
    public void call(Throwable unknownError) {
        // Runs before every handler, including the non-Retrofit branch.
        prepareToHandleError();

        if (unknownError instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) unknownError;
            switch (error.getKind()) {
                case HTTP:
                    ApiResponse apiResponse;
                    try {
                        // The body may be null, and then handleHttpError receives null. If it
                        // cannot be read or cast to ApiResponse, the error goes to
                        // handleUnexpectedError and both the Retrofit error and the cause are
                        // logged.
                        apiResponse = (ApiResponse) error.getBody();
                        // The status is not in the body; it is taken from the HTTP response.
                        if (apiResponse != null) apiResponse.setHttpStatusCode(error.getResponse().getStatus());
                    } catch (Exception e) {
                        logUnexpectedError(error);
                        logUnexpectedError(e);
                        handleUnexpectedError(error);
                        return;
                    }
                    // When apiResponse is null, the logged exception falls back to a fixed
                    // message.
                    C.exe(
                            TAG,
                            "There was an Http Error: " + apiResponse,
                            new Exception(apiResponse == null ? "Unknown Http Error." : apiResponse.getErrorType()));
                    // Exceptions thrown by subclass handlers are only logged, so they never leave
                    // this Rx error action.
                    try {
                        handleHttpError(apiResponse);
                    } catch (Exception e) {
                        logCallbackException(e);
                    }
                    break;
                case NETWORK:
                    C.exe(TAG, "There was a RetrofitError of type 'Network': " + error.getMessage(), error);
                    try {
                        handleNetworkError(error);
                    } catch (Exception e) {
                        logCallbackException(e);
                    }
                    break;
                // Conversion failures are treated like UNEXPECTED and go to handleUnexpectedError.
                case CONVERSION:
                    C.exe(TAG, "There was a RetrofitError of type 'Conversion': " + error.getMessage(), error);
                    try {
                        handleUnexpectedError(error);
                    } catch (Exception e) {
                        logCallbackException(e);
                    }
                    break;
                case UNEXPECTED:
                    logUnexpectedError(error);
                    try {
                        handleUnexpectedError(error);
                    } catch (Exception e) {
                        logCallbackException(e);
                    }
                    break;
            }
        } else {
            // Unlike the switch branches, an exception thrown by the handler here is not caught.
            logUnexpectedError(unknownError);
            handleUnexpectedError(unknownError);
        }

    }

    protected void prepareToHandleError() {
        // override to do any cleanup that must happen before any implementation of VsnError.handleXXXXX is called
    }

    /**
     * The message says 'Unexpected' for every caller, including non-Retrofit throwables and
     * unreadable HTTP bodies.
     */
    private static void logUnexpectedError(Throwable unknownError) {
        C.exe(TAG, "There was a RetrofitError of type 'Unexpected': " + unknownError.getMessage(), unknownError);
    }

    private static void logCallbackException(Exception e) {
        C.exe(
                TAG,
                "An unchecked exception was thrown in an onError callback. " +
                        "Be mindful with this new loggingthe app will fail silently for the user: " + e.getMessage(), e);
    }

    /**
     * Perform implementation specific handling for a received HTTP error response. Typically this will be an
     * error parsed out of the response body, or null if the body could not be read.
     *
     * @param response the error response
     */
    public abstract void handleHttpError(ApiResponse response);

    /**
     * Perform implementation specific handling of a network communication error, i.e. a
     * {@link RetrofitError} of kind {@link RetrofitError.Kind#NETWORK}.
     *
     * @param error the error
     */
    public abstract void handleNetworkError(RetrofitError error);

    /**
     * Perform implementation specific handling to handle an unexpected error. Typically, this will be something
     * like showing a generic error message. An unexpected error may include:
     * <ul>
     * <li>{@link RetrofitError.Kind#CONVERSION}</li>
     * <li>{@link RetrofitError.Kind#UNEXPECTED}</li>
     * <li>An HTTP error whose body could not be read as an {@link ApiResponse}</li>
     * <li>Any other exception outside of {@link RetrofitError}</li>
     * </ul>
     *
     * @param error unexpected error
     */
    public abstract void handleUnexpectedError(Throwable error);
}
