/*
 * Callback wrapper for recommendations. Unlike the other wrappers, both calls ask getEndpoint for
 * the ResponseType.DEFAULT variant. ignoreRecommendation builds a one-field JSON body before the
 * request. Both calls run on the IO scheduler, report on the main thread and pass their
 * subscription to the inherited subscribe.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.ResponseType;
import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.ApiResponse;
import co.galledor.vsn.response.SuggestedUsersApiResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedByteArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuggestedUsersApi extends VsnApi<SuggestedUsersApi$SuggestedUsersEndpoint> {

  public SuggestedUsersApi(final RestAdapterCache restAdapterCache) {
    super(restAdapterCache);
  }

  @Override
  protected Class<SuggestedUsersApi$SuggestedUsersEndpoint> getType() {
    return SuggestedUsersApi$SuggestedUsersEndpoint.class;
  }

  @Override
  protected Subdomain getSubdomain() {
    return Subdomain.API;
  }

  public void getRecommendations(final String authToken, final String userId,
      final String excludedSiteIds, final String algorithm,
      final VsnSuccess<SuggestedUsersApiResponse> success, final VsnError error) {
    // excludedSiteIds is sent as a single query string exactly as given, alongside userId and
    // algorithm.
    subscribe(getEndpoint(ResponseType.DEFAULT).getRecommendations(VsnUtil.getAuthHeader(authToken), userId,
        excludedSiteIds, algorithm).subscribeOn(Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread()).subscribe(success, error));
  }

  public void ignoreRecommendation(final String authToken, final String siteId,
      final VsnSuccess<ApiResponse> success, final VsnError error) {
    final JSONObject json = new JSONObject();
    final TypedByteArray payload;
    // The body is built in a try block of its own, so on failure error is called and the method
    // returns; subscribe is reached only with a complete payload. For a site id "abc", the body is
    // {"site_id":"abc"}.
    try {
      json.put("site_id", siteId);
      payload = new TypedByteArray("application/json", json.toString().getBytes("UTF-8"));
    } catch (JSONException | UnsupportedEncodingException e) {
      error.call(e);
      return;
    }
    subscribe(getEndpoint(ResponseType.DEFAULT).ignoreRecommendation(VsnUtil.getAuthHeader(authToken),
        payload).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        success, error));
  }
}
