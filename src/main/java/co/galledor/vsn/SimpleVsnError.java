package co.galledor.vsn;

import co.galledor.vsn.response.ApiResponse;

import retrofit.RetrofitError;

/**
 * Simple VSN error class for no-op implementation of error handling methods.
 * Clients can override these methods to implement their own error handling.
 */
public class SimpleVsnError extends VsnError
{
    /**
     * Every error is ignored unless a subclass overrides the matching method.
     */
    @Override
    public void handleNetworkError(final RetrofitError e) { }

    @Override
    public void handleHttpError(final ApiResponse r) { }

    @Override
    public void handleUnexpectedError(final Throwable t) { }
}
