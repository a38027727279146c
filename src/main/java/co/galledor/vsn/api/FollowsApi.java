/*
 * Wraps the follow endpoints in callback-style calls. Each public method builds the Authorization
 * header from the raw token with VsnUtil.getAuthHeader and calls the matching method of the
 * Retrofit interface returned by getEndpoint. The request runs on the RxJava IO scheduler, and the
 * response or failure is delivered on the Android main thread. getType and getSubdomain tell the
 * base class which interface to build and which subdomain it uses. Every subscription goes to the
 * inherited subscribe.
 */
package co.galledor.vsn.api;

import android.content.Context;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.CheckFollowResponse;
import co.galledor.vsn.response.FollowApiResponse;
import co.galledor.vsn.response.FollowResponse;
import co.galledor.vsn.response.FollowersApiResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowsApi extends VsnApi<FollowsApi$FollowsEndpoint> {

  public FollowsApi(final RestAdapterCache restAdapterCache) {
    super(restAdapterCache);
  }

  @Override
  protected Class<FollowsApi$FollowsEndpoint> getType() {
    return FollowsApi$FollowsEndpoint.class;
  }

  @Override
  protected Subdomain getSubdomain() {
    return Subdomain.API;
  }

  public void follow(final String authToken, final String siteId,
                     final VsnSuccess<FollowResponse> success, final VsnError error) {
    // Order matters: subscribeOn moves the network call off the caller's thread, and observeOn
    // makes success and error run on the main thread rather than on the IO thread.
    subscribe(getEndpoint().follow(VsnUtil.getAuthHeader(authToken), siteId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }

  public void unfollow(final String authToken, final String siteId,
                       final VsnSuccess<FollowResponse> success, final VsnError error) {
    subscribe(getEndpoint().unfollow(VsnUtil.getAuthHeader(authToken), siteId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }

  /**
   * @param context is being used to calculate if caching should be enforced if network is not available
   */
  public void isFollowing(final String authToken, final String siteId,
                          final VsnSuccess<CheckFollowResponse> success, final VsnError error, final Context context) {
    final boolean isNetworkAvailable = VsnUtil.isNetworkAvailable(context);
    // Online, a cached response up to 60 seconds old may be used. Offline, only-if-cached forbids
    // a network request, and max-stale accepts a cached answer up to 60*60*24*28 = 2,419,200
    // seconds (28 days) old.
    final String cacheControl =  isNetworkAvailable? "public, max-age=60" : "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;

    subscribe(getEndpoint().isFollowing(cacheControl, VsnUtil.getAuthHeader(authToken), siteId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }

  /**
   * page and explore are primitive int query parameters, so both are always sent, including when
   * they are 0.
   */
  public void getFollowingList(final String authToken, final int page, final int explore,
                               final VsnSuccess<FollowApiResponse> success, final VsnError error) {
    subscribe(getEndpoint().getFollowList(VsnUtil.getAuthHeader(authToken), page, explore)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }

  public void getFollowerList(final String authToken, final int page,
                              final VsnSuccess<FollowersApiResponse> success, final VsnError error) {
    subscribe(getEndpoint().getFollowerList(VsnUtil.getAuthHeader(authToken), page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }
}
