package co.galledor.vsn;

import co.galledor.vsn.response.ApiResponse;

/**
 * Simple VSN success class for no-op implementation of success handling methods.
 * Clients can override this method to implement their own success handling.
 */
public class SimpleVsnSuccess<T extends ApiResponse> implements VsnSuccess<T>
{
    /**
     * Does nothing with the response; override to act on success.
     */
    @Override
    public void call(final T apiResponse) { }
}
