/*
 * Lets a Retrofit TypedOutput be sent as an OkHttp request body. The media type is fixed when the
 * object is built, and the length and bytes come from the wrapped output.
 */
package co.galledor.vsn;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit.mime.TypedOutput;

/**
 * Adapts a Retrofit {@link TypedOutput} to an OkHttp {@link RequestBody}.
 */
final class TypedOutputRequestBody extends RequestBody {
    final TypedOutput output;
    final MediaType mediaType;

    TypedOutputRequestBody(MediaType mediaType, TypedOutput output) {
        this.mediaType = mediaType;
        this.output = output;
    }

    @Override
    public final MediaType contentType() {
        return mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        // Writes through the sink's OutputStream view, so the output's bytes go straight into
        // OkHttp's buffer without a separate copy step here.
        output.writeTo(sink.outputStream());
    }

    @Override
    public final long contentLength() {
        return output.length();
    }
}
