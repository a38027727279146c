/*
 * Wraps an OkHttp response body so code that reads a Retrofit TypedInput can consume it. Each
 * method forwards to the wrapped body and keeps no state of its own.
 */
package co.galledor.vsn;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit.mime.TypedInput;

/**
 * Adapts an OkHttp {@link ResponseBody} to a Retrofit {@link TypedInput}.
 */
final class ResponseBodyTypedInput implements TypedInput {

    final ResponseBody body;

    ResponseBodyTypedInput(ResponseBody body) {
        this.body = body;
    }

    @Override
    public final String mimeType() {
        MediaType mediaType = body.contentType();
        // A body with no declared content type gives a null mime type instead of failing.
        return mediaType == null ? null : mediaType.toString();
    }

    @Override
    public final long length() {
        return body.contentLength();
    }

    @Override
    public final InputStream in() {
        return body.byteStream();
    }
}
