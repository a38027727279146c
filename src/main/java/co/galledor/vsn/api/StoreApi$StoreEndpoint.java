/*
 * Retrofit declaration of a single POST to /2.0/gifts that sends a raw request body with the
 * Authorization header.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.response.ApiResponse;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface StoreApi$StoreEndpoint {

  @POST("/2.0/gifts")
  Observable<ApiResponse> applyGiftToAccount(@Header("Authorization") String authorization, @Body TypedInput body);
}
