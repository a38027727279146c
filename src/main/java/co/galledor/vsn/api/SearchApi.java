/*
 * Exposes the search endpoints as callback methods. Each one converts the token into an
 * Authorization header, runs the request on the RxJava IO scheduler, and delivers the parsed
 * response or the failure on the Android main thread. The subscription is then passed to the
 * inherited subscribe. getType and getSubdomain tell the base class which interface to build and
 * that it lives on the API subdomain.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.search_api.SearchArticlesApiResponse;
import co.galledor.vsn.response.search_api.SearchGridApiResponse;
import co.galledor.vsn.response.search_api.SearchImagesApiResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchApi extends VsnApi<SearchApi$SearchEndpoint> {

  /**
   * The cache is passed straight to the base class; this class keeps no state of its own.
   */
  public SearchApi(final RestAdapterCache cache) {
    super(cache);
  }

  @Override
  protected Class<SearchApi$SearchEndpoint> getType() {
    return SearchApi$SearchEndpoint.class;
  }

  @Override
  protected Subdomain getSubdomain() {
    return Subdomain.API;
  }

  public void searchGrids(final String authorization,
                          final String query,
                          final int page,
                          final VsnSuccess<SearchGridApiResponse> success,
                          final VsnError error) {
    // query is passed unchanged; Retrofit URL-encodes it as a query parameter value.
    subscribe(getEndpoint().searchGrids(VsnUtil.getAuthHeader(authorization), query, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(success, error)
    );
  }

  public void searchImages(final String authorization,
                           final String query,
                           final int page,
                           final VsnSuccess<SearchImagesApiResponse> success,
                           final VsnError error) {
    subscribe(getEndpoint().searchImages(VsnUtil.getAuthHeader(authorization), query, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(success, error)
    );
  }

  public void searchJournal(final String authToken,
                            final String query,
                            final int page,
                            final VsnSuccess<SearchArticlesApiResponse> success,
                            final VsnError error) {
    // Sends the query to the /2.0/search/articles endpoint, so the result type is
    // SearchArticlesApiResponse.
    subscribe(getEndpoint().searchArticles(VsnUtil.getAuthHeader(authToken), query, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(success, error)
    );
  }
}
