/*
 * Sends a gift request to the store subdomain. applyGiftToAccount builds a JSON object from the
 * device model, the app version, a fixed gift code and the platform. It encodes that object as
 * UTF-8 bytes and posts it, and the response is delivered on the main thread.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.ApiResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedByteArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreApi extends VsnApi<StoreApi$StoreEndpoint> {

  public StoreApi(final RestAdapterCache restAdapterCache) {
    super(restAdapterCache);
  }

  @Override
  protected Class<StoreApi$StoreEndpoint> getType() {
    return StoreApi$StoreEndpoint.class;
  }

  @Override
  protected Subdomain getSubdomain() {
    // Unlike the other API classes in this package, this one targets the STORE subdomain.
    return Subdomain.STORE;
  }

  public void applyGiftToAccount(final String authToken, final String deviceModel, final String version,
                                 final VsnSuccess<ApiResponse> success, final VsnError error) {
    final JSONObject json = new JSONObject();
    try {
      json.put("device_model", deviceModel);
      json.put("gift_code", "VISDOUJIACAM");
      json.put("app_version", version);
      json.put("platform", "android");

      final TypedByteArray payload = new TypedByteArray("application/json", json.toString().getBytes("UTF-8"));

      subscribe(getEndpoint().applyGiftToAccount(VsnUtil.getAuthHeader(authToken), payload)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(success, error)
      );
    } catch (JSONException | UnsupportedEncodingException e) {
      // JSON or encoding failures go to error directly, on the calling thread, and no request is
      // made.
      error.call(e);
    }
  }
}
