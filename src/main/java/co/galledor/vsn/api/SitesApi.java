/*
 * Callback wrapper for the site endpoints. The two lookups first check network availability
 * through VsnUtil.isNetworkAvailable with the given Context and pick a Cache-Control header from
 * the result. The update turns an optional File into a multipart file part. Every call then adds
 * the Authorization header, runs on the IO scheduler, reports on the main thread and hands its
 * subscription to the inherited subscribe.
 */
package co.galledor.vsn.api;

import android.content.Context;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.sites_api.SiteApiResponse;
import co.galledor.vsn.response.sites_api.SitesListApiResponse;

import java.io.File;

import retrofit.mime.TypedFile;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SitesApi extends VsnApi<SitesApi$SitesEndpoint> {

  public SitesApi(final RestAdapterCache restAdapterCache) {
    super(restAdapterCache);
  }

  @Override
  protected Class<SitesApi$SitesEndpoint> getType() {
    return SitesApi$SitesEndpoint.class;
  }

  @Override
  protected Subdomain getSubdomain() {
    return Subdomain.API;
  }

  /**
   * Get a Vsco grid information.
   *
   * @param authToken auth token
   * @param subdomain url for the vsco grid
   */
  public void getUserGridInformationWithSubdomain(final String authToken, final String subdomain,
                                                  final VsnSuccess<SitesListApiResponse> success, final VsnError error, final Context context) {
    final boolean isNetworkAvailable = VsnUtil.isNetworkAvailable(context);
    // With a network, a cached copy up to 60 seconds old may be used. Without one, only-if-cached
    // forbids going to the network, and max-stale accepts a cached copy up to 60*60*24*28 =
    // 2,419,200 seconds (28 days) old.
    final String cacheControl =  isNetworkAvailable? "public, max-age=60" : "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;

    subscribe(getEndpoint().getUserGridInformationWithSubdomain(cacheControl, VsnUtil.getAuthHeader(authToken), subdomain)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }

  /**
   * Get a Vsco grid information.
   *
   * @param authToken auth token
   * @param siteId    siteId of the vsco grid
   */
  public void getUserGridInformationWithSiteId(final String authToken, final String siteId,
                                               final VsnSuccess<SiteApiResponse> success, final VsnError error, final Context context) {
    // Same cache choice as the subdomain lookup, so both lookups keep the same freshness and
    // offline limits; a change to one should be matched in the other.
    final boolean isNetworkAvailable = VsnUtil.isNetworkAvailable(context);
    final String cacheControl =  isNetworkAvailable? "public, max-age=60" : "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;

    subscribe(getEndpoint().getUserGridInformationWithSiteId(cacheControl, VsnUtil.getAuthHeader(authToken), siteId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }

  /**
   * Updates Vsco grid information.
   *
   * @param authToken   auth token
   * @param siteId      siteId of the vsco grid
   * @param name        updated name of vsco grid
   * @param description updated description of vsco grid
   */
  public void updateUserGridInformation(final String authToken, final String siteId,
                                        final String name, final String description, final String externalLink,
                                        final File file, final VsnSuccess<SiteApiResponse> success,
                                        final VsnError error) {

    // file is optional: when it is null, uploadImage stays null and is passed through as the
    // profile_image part, while name, description and externalLink are passed as given.
    TypedFile uploadImage = null;

    if (file != null) {
      uploadImage = new TypedFile("multipart/form-data", file);
    }

    subscribe(getEndpoint().updateUserGridInformation(VsnUtil.getAuthHeader(authToken), siteId, name, description, externalLink, uploadImage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }
}
