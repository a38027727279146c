/*
 * Adapts an OkHttp Call.Factory to Retrofit's Client interface: execute copies a Retrofit Request
 * into an OkHttp request, runs it synchronously and converts the OkHttp response back. Bodies are
 * wrapped in TypedOutputRequestBody, response bodies in ResponseBodyTypedInput.
 */
package co.galledor.vsn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call.Factory;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request.Builder;
import okhttp3.internal.http.HttpMethod;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedOutput;

public final class AdaptedOkClient implements Client {
    private final Factory callFactory;

    public AdaptedOkClient() {
        this(new OkHttpClient());
    }

    public AdaptedOkClient(OkHttpClient client) {
        this((Factory) client);
    }

    /**
     * The other constructors delegate here, since an OkHttpClient is itself a Call.Factory; a null
     * factory fails here and not at the first request.
     */
    public AdaptedOkClient(Factory client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        this.callFactory = client;
    }

    @Override
    public Response execute(Request request) throws IOException {
        Request effectiveRequest;
        // OkHttp rejects a null body for methods such as POST or PUT, so a missing body is
        // replaced by an empty one.
        if (HttpMethod.requiresRequestBody(request.getMethod()) && request.getBody() == null) {
            effectiveRequest = new Request(request.getMethod(), request.getUrl(), request.getHeaders(), EmptyTypedOutput.EMPTY);
        } else {
            effectiveRequest = request;
        }

        Builder builder = new Builder().url(request.getUrl());
        String method = request.getMethod();
        TypedOutputRequestBody typedOutputRequestBody;
        TypedOutput body = effectiveRequest.getBody();
        if (body == null) {
            typedOutputRequestBody = null;
        } else {
            MediaType mediaType = MediaType.parse(body.mimeType());
            typedOutputRequestBody = new TypedOutputRequestBody(mediaType, body);
        }
        builder = builder.method(method, typedOutputRequestBody);
        List<Header> headers = request.getHeaders();
        for (int i = 0; i < headers.size(); i++) {
            Header header = headers.get(i);
            String value = header.getValue();
            // OkHttp's addHeader does not accept null values, so null becomes an empty string.
            if (value == null) {
                value = "";
            }
            builder.addHeader(header.getName(), value);
        }

        okhttp3.Response response = this.callFactory.newCall(builder.build()).execute();
        // The URL comes from response.request(), so it is the final URL after any redirects. A
        // content length of 0 gives a null body, while an unknown length of -1 still gives one.
        return new Response(response.request().url().toString(), response.code(), response.message(), convertHeaders(response.headers()), response.body().contentLength() != 0 ? new ResponseBodyTypedInput(response.body()) : null);
    }

    private static List<Header> convertHeaders(Headers okHeaders) {
        List<Header> headers = new ArrayList<>(okHeaders.size());
        for (int i = 0; i < okHeaders.size(); i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        return headers;
    }
}
