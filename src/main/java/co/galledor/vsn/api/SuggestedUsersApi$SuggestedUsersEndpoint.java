/*
 * Retrofit declaration of the recommendation endpoints under /graph-api/1.0. A GET fetches
 * suggestions for a user, excluding the given site ids and passing the current algorithm. A POST
 * sends a raw body to ignore one suggestion.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.response.ApiResponse;
import co.galledor.vsn.response.SuggestedUsersApiResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface SuggestedUsersApi$SuggestedUsersEndpoint {

  @GET("/graph-api/1.0/recommendations")
  Observable<SuggestedUsersApiResponse> getRecommendations(@Header("Authorization") String authToken,
      @Query("user_id") String userId, @Query("excluded_site_ids") String excludedSiteIds,
      @Query("current_algorithm") String algorithm);

  @POST("/graph-api/1.0/recommendations/ignore")
  Observable<ApiResponse> ignoreRecommendation(@Header("Authorization") String authToken,
      @Body TypedInput body);
}
