/*
 * Retrofit declaration of three search endpoints, for grids, images and articles. Each is a GET
 * taking the Authorization header, the search text as the query parameter query, and a page
 * number.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.response.search_api.SearchArticlesApiResponse;
import co.galledor.vsn.response.search_api.SearchGridApiResponse;
import co.galledor.vsn.response.search_api.SearchImagesApiResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;

public interface SearchApi$SearchEndpoint {
  /**
   * The three methods differ only in path and response type; page is a primitive int, so it is
   * always sent.
   */
  @GET("/2.0/search/grids")
  Observable<SearchGridApiResponse> searchGrids(@Header("Authorization") String authToken,
                                                @Query("query") String query,
                                                @Query("page") int page);

  @GET("/2.0/search/images")
  Observable<SearchImagesApiResponse> searchImages(@Header("Authorization") String authToken,
                                                   @Query("query") String query,
                                                   @Query("page") int page);

  @GET("/2.0/search/articles")
  Observable<SearchArticlesApiResponse> searchArticles(@Header("Authorization") String authToken,
                                                       @Query("query") String query,
                                                       @Query("page") int page);
}
