package co.galledor.vsn;

import co.galledor.vsn.response.ApiResponse;
import co.galledor.vsn.response.ApiResponseTypeAdapter;
import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.FeedApiResponse;
import co.galledor.vsn.response.RobustTypeAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit.RestAdapter;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

/**
 * Encapsulated helper for caching and creating Retrofit RestAdapters
 */
public class RestAdapterCache
{
    /** Log level the cached adapters were built with. All adapters inside must be cleared when this changes */
    private LogLevel logLevel;

    /** Cached adapters keyed by endpoint and response type */
    private Map<String, RestAdapter> adapters;

    public RestAdapterCache() {
        logLevel = Vsn.logLevel;
        adapters = new ConcurrentHashMap<>();
    }

    public RestAdapter get(String endpoint) {
        return get(endpoint, ResponseType.DEFAULT);
    }

    public RestAdapter get(final String endpoint, final ResponseType responseType) {
        // Has the log level changed?
        if (logLevel != Vsn.logLevel) {
            // Adapters take the log level when built, so the whole map is replaced instead of
            // updated.
            logLevel = Vsn.logLevel;
            adapters = new ConcurrentHashMap<String, RestAdapter>();
        }

        String key = endpoint + responseType;
        RestAdapter result;
        if (adapters.containsKey(key)) {
            result = adapters.get(key);
        } else {
            // VscoClient.init must have run first, since getInstance() returns null until then.
            result = createAdapter(endpoint, responseType, VscoClient.getInstance().getOkClient());
            adapters.put(key, result);
        }
        return result;
    }

    /**
     * @param endpoint endpoint server address
     * @param responseType how the rest adapter should deserialize responses
     * @param connectionTimeoutInSeconds the time out in seconds for the Client instance used to execute the request
     */
    public RestAdapter get(final String endpoint, final ResponseType responseType, final long connectionTimeoutInSeconds) {
        // Not cached: every call builds a new client and adapter, though the client keeps the
        // shared HTTP cache.
        AdaptedOkClient client = VscoClient.getInstance().getNewClientWithTimeout(connectionTimeoutInSeconds);
        return createAdapter(endpoint, responseType, client);
    }

    private RestAdapter createAdapter(final String endpoint, final ResponseType responseType, final Client client) {
        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(logLevel)
                .setClient(client)
                .setRequestInterceptor(new CommonRequestInterceptor());

        //Add type adapter to handle empty array responses
        GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new RobustTypeAdapterFactory());
        // At most one extra adapter is registered per response type.
        if (responseType == ResponseType.EMPTY_ARRAY) {
            builder.registerTypeAdapter(ApiResponse.class, new ApiResponseTypeAdapter());
        } else if (responseType == ResponseType.FEED_WITH_CONTENT) {
            builder.registerTypeAdapter(FeedApiResponse.FeedApiObject.class, new FeedDeserializer());
        } else if (responseType == ResponseType.ARTICLE_WITH_CONTENT) {
            builder.registerTypeAdapter(ContentArticleApiObject.BodyItem.class, new ArticleDeserializer());
        }
        final Gson gson = builder.create();
        restAdapterBuilder.setConverter(new GsonConverter(gson));
        return restAdapterBuilder.build();
    }
}
