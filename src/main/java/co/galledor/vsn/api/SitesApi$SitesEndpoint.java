/*
 * Retrofit declaration of the site endpoints. Two GETs look up a site, either by a subdomain query
 * or by id in the path, and each takes a Cache-Control header chosen by the caller. A multipart
 * POST updates a site's name, description, external link and profile image.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.response.sites_api.SiteApiResponse;
import co.galledor.vsn.response.sites_api.SitesListApiResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface SitesApi$SitesEndpoint {

  /**
   * Cache-Control is sent as a request header, so the caller decides between a fresh lookup and a
   * cache-only lookup; this lookup returns a list response.
   */
  @GET("/2.0/sites")
  Observable<SitesListApiResponse> getUserGridInformationWithSubdomain(@Header("Cache-Control") String cacheControl,
                                                                       @Header("Authorization") String authorization,
                                                                       @Query("subdomain") String subdomain);

  @GET("/2.0/sites/{siteId}")
  Observable<SiteApiResponse> getUserGridInformationWithSiteId(@Header("Cache-Control") String cacheControl,
                                                               @Header("Authorization") String authorization,
                                                               @Path("siteId") String siteId);

  /**
   * Each argument becomes its own form part; the image part is named profile_image while the link
   * part is named externalLink.
   */
  @Multipart
  @POST("/2.0/sites/{siteId}")
  Observable<SiteApiResponse> updateUserGridInformation(@Header("Authorization") String authorization,
                                                        @Path("siteId") String siteId,
                                                        @Part("name") String name,
                                                        @Part("description") String description,
                                                        @Part("externalLink") String externalLink,
                                                        @Part("profile_image") TypedFile file);
}
