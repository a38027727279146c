/*
 * Fetches the decider features JSON from the decider subdomain using Retrofit's callback style
 * rather than Rx. The request is therefore never passed to subscribe, and unsubscribe cannot
 * cancel it.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnUtil;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;

/**
 * High level api for calling DeciderEndpoint API methods.
 */
public class DeciderApi extends VsnApi<DeciderApi.DeciderEndpoint> {
    public DeciderApi(RestAdapterCache restAdapterCache) {
        super(restAdapterCache);
    }

    public void getFeatures(Callback<JsonObject> getDecidedFeaturesCallback, String authToken, String eTag) {
        // The eTag goes into If-None-Match, so the server can answer not-modified when the
        // caller's copy is current. The result arrives unparsed as a Gson JsonObject.
        getEndpoint().getFeatures(VsnUtil.getAuthHeader(authToken), eTag, getDecidedFeaturesCallback);
    }

    @Override
    public Class<DeciderEndpoint> getType() {
        return DeciderEndpoint.class;
    }

    @Override
    public Subdomain getSubdomain() {
        return Subdomain.DECIDER;
    }

    // ----------- Endpoint -----------------

    public interface DeciderEndpoint {
        @GET("/1/decider/features")
        void getFeatures(@Header("Authorization") String authHeader, @Header("If-None-Match") String eTag, Callback<JsonObject> callback);
    }

}
