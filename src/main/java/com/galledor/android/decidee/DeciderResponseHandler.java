/*
 * Receives the decider API response as a Retrofit callback and turns each flag's entry into the
 * stored enabled bit. A numeric entry is a rollout fraction, resolved per user by hashing the flag
 * key with the user id; any other entry is read as a boolean. Flags missing from the response, or
 * whose entry cannot be parsed, keep their stored state. The response's ETag header is saved for
 * the next request, and failures are only logged.
 */
package com.galledor.android.decidee;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galledor.logging.C;

import java.util.List;
import java.util.zip.CRC32;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

class DeciderResponseHandler<E extends Enum<E> & FeatureFlag> implements Callback<JsonObject>
{
    private static final String TAG = DeciderResponseHandler.class.getSimpleName();

    private final Class<E> flagClass;
    private final String userId;
    private final FeatureFlagStore<E> featureFlagStore;

    public DeciderResponseHandler(final Class<E> flagClass, final FeatureFlagStore<E> store,
                                  final String userId) {
        this.flagClass = flagClass;
        this.userId = userId;
        this.featureFlagStore = store;
    }

    private synchronized void applyResponse(final JsonObject deciderResponse, final Response apiResponse) {
        final JsonObject decider = deciderResponse.get("decider").getAsJsonObject();

        for(final E flag : flagClass.getEnumConstants()) {
            final String key = flag.getKey();

            if(decider.has(key)){
                final JsonElement elm = decider.get(key);
                try {
                    boolean enabled;
                    try {
                        final double percentage = elm.getAsDouble();

                        //Calculate crc32 on {flag-key}{user-id}, mod 100, compare to given percentage
                        final String percentageSeed = flag.getKey() + userId;
                        final CRC32 crc = new CRC32();
                        crc.update(percentageSeed.getBytes());
                        final long percentageResult = crc.getValue() % 100;
                        // For a value of 0.25 the threshold is 25, so users whose CRC32 mod 100
                        // falls in 0 to 24 get the flag; 0 disables everyone and 1 or more enables
                        // everyone. The same key and user always hash to the same bucket, so the
                        // result is stable across requests.
                        enabled = percentageResult < percentage * 100;
                    }
                    catch(NumberFormatException ex) { //Value isn't a number, parse bool
                        // If getAsBoolean also fails, the outer catch logs the error and leaves
                        // the stored value untouched.
                        enabled = elm.getAsBoolean();
                    }

                    this.featureFlagStore.setEnabled(flag, enabled);
                }
                catch(Exception ex) {
                    //If couldn't parse response honor current state
                    C.exe(TAG, String.format(
                            "Error parsing decider response (%s) for feature (%s)",
                            elm, flag.getKey()), ex);
                }
            }
        }

        final List<Header> headers = apiResponse.getHeaders();

        for (final Header header : headers) {
            // Header names are case-insensitive, so "ETag" and "Etag" both match. The first match
            // is kept; if none is sent, the old ETag stays.
            if ("Etag".equalsIgnoreCase(header.getName())) {
                this.featureFlagStore.setEtagCacheKey(header.getValue());
                break;
            }
        }
    }

    @Override
    public void success(final JsonObject jsonObject, final Response response) {applyResponse(jsonObject, response);}

    @Override
    public void failure(final RetrofitError error) {
        // Logs the error kind and, when the server answered, its HTTP status; stored flags and the
        // ETag stay as they were.
        String log = "decider api failure kind=" + error.getKind();
        if (error.getResponse() != null) {
            log += ", status=" + error.getResponse().getStatus();
        }
        C.exe(TAG, log, error);
    }

}
