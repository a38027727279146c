/*
 * Callback wrapper around the media endpoints, following the same pattern as the other API
 * classes: auth header from the token, request on the IO scheduler, results on the main thread,
 * and the subscription handed to the base class. Two calls differ. fetchNewMediaId and
 * uploadImageMedia route failures through NewMediaIdRetryError and UploadImageRetryError, which
 * are given this instance, the caller's error handler and the call's arguments. uploadImageMedia
 * first turns its arguments into form fields and an optional file part.
 */
package co.galledor.vsn.api;

import android.text.TextUtils;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.GridMediasApiResponse;
import co.galledor.vsn.response.MediaApiResponse;
import co.galledor.vsn.response.MediaIdApiResponse;
import co.galledor.vsn.response.UploadMediaApiResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit.mime.TypedFile;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediasApi extends VsnApi<MediasApi$MediasEndpoint> {

  public MediasApi(final RestAdapterCache restAdapterCache) {
    super(restAdapterCache);
  }

  @Override
  protected Class<MediasApi$MediasEndpoint> getType() {
    return MediasApi$MediasEndpoint.class;
  }

  @Override
  protected Subdomain getSubdomain() {
    return Subdomain.API;
  }

  public void fetchImage(final String authToken, final String mediaId,
                         final VsnSuccess<MediaApiResponse> success, final VsnError error) {
    subscribe(getEndpoint().fetchImage(VsnUtil.getAuthHeader(authToken), mediaId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }

  public void fetchGridMedia(final String authToken, final String siteId,
                             final int page, final VsnSuccess<GridMediasApiResponse> success,
                             final VsnError error) {
    subscribe(getEndpoint().fetchGridMedia(VsnUtil.getAuthHeader(authToken), siteId, page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, error)
    );
  }

  /**
   * Fetches new media id from vsco endpoint
   */
  public void fetchNewMediaId(final String authToken,
                              final VsnSuccess<MediaIdApiResponse> success,
                              final VsnError error) {
    // Built before the request with this instance, the token, the success callback and the
    // caller's error handler; it receives failures in place of error.
    final NewMediaIdRetryError mediaIdRetryError = new NewMediaIdRetryError(this, error, authToken, success);

    subscribe(getEndpoint().fetchNewMediaId(VsnUtil.getAuthHeader(authToken))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, mediaIdRetryError)
    );
  }

  public void uploadImageMedia(final String authToken, final String mediaId,
                               final boolean showLocation, final int publish, final String siteId,
                               final String source, final String description, final File imagePath,
                               final VsnSuccess<UploadMediaApiResponse> success, final VsnError error) {
    final Map<String, String> params = new HashMap<String, String>();
    params.put("show_location", showLocation ? "1" : "0");
    // Only publish == 1 sends "1"; any other value, such as 0, 2 or -1, sends "0".
    params.put("publish", publish == 1 ? "1" : "0");

    // siteId and source are left out only when null, so an empty string is still sent.
    // description, by contrast, is also dropped when it is empty.
    if (siteId != null) {
      params.put("site_id", siteId);
    }

    if (source != null) {
      params.put("source", source);
    }

    if (!TextUtils.isEmpty(description)) {
      params.put("description", description);
    }

    // Stays null when no file is given, and that null is passed on as the file part.
    TypedFile uploadImage = null;

    if (imagePath != null) {
      uploadImage = new TypedFile("multipart/form-data", imagePath);
    }

    // Gets the same params map and file part that are sent, along with this instance, the token,
    // the media id and both callbacks.
    final UploadImageRetryError uploadImageRetryError =
        new UploadImageRetryError(this, error, authToken, mediaId, params, uploadImage, success);

    subscribe(getEndpoint().uploadImageMedia(VsnUtil.getAuthHeader(authToken), mediaId, params, uploadImage)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success, uploadImageRetryError)
    );
  }
}
