/*
 * Gson type adapter for ApiResponse. Writing hands the object straight to a plain Gson instance.
 * Reading accepts an object body, which Gson maps onto ApiResponse, or an array body, which is
 * read and discarded so the caller gets a default ApiResponse. I/O failures are logged and
 * rethrown as an unchecked JsonIOException.
 */
package com.galledor.cam.network;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galledor.logging.C;

import java.io.IOException;

/**
 * Handle the API Response received from the server.
 */
public class ApiResponseTypeAdapter extends TypeAdapter<ApiResponse> {

    private static final String TAG = ApiResponseTypeAdapter.class.getSimpleName();

    private Gson gson = new Gson();

    @Override
    public void write(final JsonWriter writer, final ApiResponse apiResponse) {
        gson.toJson(apiResponse, ApiResponse.class, writer);
    }

    @Override
    public ApiResponse read(final JsonReader reader) {
        // Default result, returned unchanged for array bodies.
        ApiResponse apiResponse = new ApiResponse();
        try {
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                // An array body is skipped and an empty response is returned.
                reader.beginArray();
                // Every element has to be consumed before endArray, which fails if the reader is
                // not at the closing bracket.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
            } else {
                apiResponse = gson.fromJson(reader, ApiResponse.class);
            }
        } catch (IOException e) {
            C.exe(TAG, "Unexpected error from API", e);
            // Wrapped because this override declares no checked exceptions.
            throw new JsonIOException(e);
        }
        return apiResponse;
    }
}
