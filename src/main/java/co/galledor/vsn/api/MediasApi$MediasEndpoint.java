/*
 * Retrofit declaration of the media endpoints: fetching one media item, paging through a site's
 * media, requesting a new media id with a POST, and a multipart POST that uploads a file to a
 * media id.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.response.GridMediasApiResponse;
import co.galledor.vsn.response.MediaApiResponse;
import co.galledor.vsn.response.MediaIdApiResponse;
import co.galledor.vsn.response.UploadMediaApiResponse;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface MediasApi$MediasEndpoint {

  @GET("/2.0/medias/{mediaId}")
  Observable<MediaApiResponse> fetchImage(@Header("Authorization") String authorization, @Path("mediaId") String mediaId);

  /**
   * site_id and page are sent as query parameters; page is a primitive, so it is always present.
   */
  @GET("/2.0/medias")
  Observable<GridMediasApiResponse> fetchGridMedia(@Header("Authorization") String authorization,
                                                   @Query("site_id") String siteId,
                                                   @Query("page") int page);

  @POST("/2.0/medias")
  Observable<MediaIdApiResponse> fetchNewMediaId(@Header("Authorization") String authorization);

  /**
   * Multipart upload: each entry of params becomes its own form part, and the file goes in a part
   * named file.
   */
  @Multipart
  @POST("/2.0/medias/{mediaId}")
  Observable<UploadMediaApiResponse> uploadImageMedia(@Header("Authorization") String authorization,
                                                      @Path("mediaId") String mediaId,
                                                      @PartMap Map<String, String> params,
                                                      @Part("file") TypedFile file);
}
