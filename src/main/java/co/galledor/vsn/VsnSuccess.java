package co.galledor.vsn;

import co.galledor.vsn.response.ApiResponse;

import rx.functions.Action1;

/**
 * Handles returned responses from APIs. Implement to create class with
 * custom logic to handle each type of request.
 * <p/>
 * Do not implement this with any logic that can fail. If it must be done, then it should have proper
 * error handling unexpected error handling. Usually it should not have to be done at all.
 *
 * @param <T> response class that extends {@link ApiResponse}
 */
public interface VsnSuccess<T extends ApiResponse> extends Action1<T> {
}
