package co.galledor.vsn.api;

import co.galledor.vsn.response.CheckFollowResponse;
import co.galledor.vsn.response.FollowApiResponse;
import co.galledor.vsn.response.FollowResponse;
import co.galledor.vsn.response.FollowersApiResponse;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit interface for follows. follow, unfollow and isFollowing share one path and differ only
 * by HTTP method, so changing a verb changes the action.
 */
public interface FollowsApi$FollowsEndpoint {

  // follow
  @POST("/2.0/follows/{siteId}")
  Observable<FollowResponse> follow(@Header("Authorization") String authToken, @Path("siteId") String siteId);

  // unfollow
  @DELETE("/2.0/follows/{siteId}")
  Observable<FollowResponse> unfollow(@Header("Authorization") String authToken, @Path("siteId") String siteId);

  // check if following
  @GET("/2.0/follows/{siteId}")
  Observable<CheckFollowResponse> isFollowing(@Header("Cache-Control") String cacheControl,
                                              @Header("Authorization") String authToken,
                                              @Path("siteId") String siteId);

  /**
   * Returns a list of sites the authenticated user follows.
   *
   * @param authToken authorization token
   * @param page      (optional) pagination page
   */
  @GET("/2.0/follows")
  Observable<FollowApiResponse> getFollowList(@Header("Authorization") String authToken, @Query("page") int page, @Query("explore") int explore);

  /**
   * Returns a list of site followed the authenticated user.
   *
   * @param authToken authorization token
   * @param page      (optional) pagination page
   */
  @GET("/2.0/follows/followers")
  Observable<FollowersApiResponse> getFollowerList(@Header("Authorization") String authToken, @Query("page") int page);
}
