package co.galledor.vsn;

import android.content.Context;

import com.galledor.logging.C;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Singleton manager for the client in order to share the http cache
 */
public class VscoClient {

    /**
     * Default max age for cached responses, in seconds
     */
    public static final int DEFAULT_MAX_AGE_SECONDS = 60;

    /**
     * Default max stale for cached responses, in seconds
     */
    public static final int DEFAULT_MAX_STALE_SECONDS = 2419200;

    /**
     * Null until init() runs; getInstance() returns it without a check.
     */
    private static VscoClient instance;

    /**
     * The platform's default trust manager. OkHttp gets it with the socket factory, since it cannot
     * read it back out of every platform's factory.
     */
    private static final X509TrustManager trustManager = createTrustManager();

    private final OkHttpClient okHttpClient;
    private final AdaptedOkClient okClient;

    /** The cache object for the okHttpClient */
    private Cache cache;

    /** Log tag */
    private static final String LOG_TAG = VscoClient.class.getSimpleName();


    /** The singleton instance */
    public static VscoClient getInstance() { return instance; }

    /** Init the singleton */
    public static void init(Context context) {
        // Each call replaces the singleton; clients taken earlier keep the previous OkHttpClient
        // and cache.
        instance = new VscoClient(context);
    }

    private VscoClient(Context context)
    {
        // http response cache
        final File cacheDir = context.getCacheDir();
        // Without a cache directory the cache stays null and the client runs with no HTTP cache.
        if (cacheDir != null)
        {
            final File httpCacheDir = new File(cacheDir, "HttpResponseCache");
            final int httpCacheSize = 10 * 1024 * 1024; // 10 MiB
            cache = new Cache(httpCacheDir, httpCacheSize);
        }

        // https with TLS
        SSLSocketFactory socketFactory = createSocketFactory();
        okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .sslSocketFactory(socketFactory, trustManager)
                .build();

        // convert into Retrofit client for Vsn
        okClient = new AdaptedOkClient(okHttpClient);
    }

    // Creates a client with the given read, write and connect timeouts
    public AdaptedOkClient getNewClientWithTimeout(final long readTimeoutInSeconds) {
        // newBuilder() keeps the shared cache, connection pool and socket factory, so only the
        // timeouts differ.
        return new AdaptedOkClient(okHttpClient.newBuilder()
                .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
                .writeTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
                .connectTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
                .build());
    }

    private static SSLSocketFactory createSocketFactory()
    {
        SSLSocketFactory result = null;
        try
        {
            /* Use TLS only */
            final SSLContext sslContext = SSLContext.getInstance("TLS");

            /* Default key and trust managers */
            sslContext.init(null, new TrustManager[] { trustManager }, null);

            result = sslContext.getSocketFactory();
        }
        catch (GeneralSecurityException e)
        {
            C.exe(LOG_TAG, "No TLS Implementation: will attempt to use default socket factory", e);
            // Fallback when no TLS context can be built; the result goes unchanged to the OkHttp
            // builder.
            result = (SSLSocketFactory) SSLSocketFactory.getDefault();

            if (result == null)
            {
                C.exe(LOG_TAG, "Unable to use Default SSLSocketFactory, creating an empty implementation instead", e);
            }
        }

        return result;
    }

    private static X509TrustManager createTrustManager()
    {
        try
        {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException("No default trust manager", e);
        }
    }

    public AdaptedOkClient getOkClient() {
        return okClient;
    }

    public Cache getCache() {
        return cache;
    }
}
