package co.galledor.vsn;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Subscription;

/**
 * Parent class for all APIs. Creates, manages, and releases the object
 * used to perform requests to the VSCO API via retrofit.
 * <p/>
 * Sub-class and implement getSubdomain to identify which API is being used.
 * Also implement getType to identify the class of the endpoint object.
 *
 * @param <E> type of endpoint
 */
public abstract class VsnApi<E> {

    /**
     * Every subscription passed to subscribe stays here until unsubscribe; as a set, adding the
     * same subscription twice keeps one entry.
     */
    private final Set<Subscription> subscriptions = new HashSet<>();
    /**
     * Environment the cached endpoint was built for, compared with Vsn.environment to detect a
     * switch.
     */
    private Environment environment = Vsn.environment;
    private final Map<ResponseType, E> endpoints = new EnumMap<>(ResponseType.class);
    private RestAdapterCache restAdapterCache;

    public VsnApi(RestAdapterCache restAdapterCache) {
        this.restAdapterCache = restAdapterCache;
    }

    /**
     * Unsubscribe all requests and release resources for the implementing API instance.
     */
    public void unsubscribe() {
        // Cancels every tracked request, then empties the set so later subscriptions start fresh.
        for (Subscription s : subscriptions) {
            s.unsubscribe();
        }
        subscriptions.clear();
    }

    /**
     * Keep track of subscription so requests can be cancelled if necessary.
     *
     * @param s subscription
     */
    public void subscribe(Subscription s) {
        subscriptions.add(s);
    }

    /**
     * Identifies the URL / endpoints the API uses.
     *
     * @return URL identifier Subdomain
     */
    protected abstract Subdomain getSubdomain();

    /**
     * Identifies the class of endpoint object.
     *
     * @return Class of endpoint object
     */
    protected abstract Class<E> getType();

    /**
     * Get endpoint object with the default response type.
     *
     * @return endpoint object
     */
    public E getEndpoint() {
        return getEndpoint(ResponseType.DEFAULT);
    }

    /**
     * Never cached: each call builds a new endpoint for the given timeout, using the environment
     * last seen by getEndpoint.
     */
    public E getEndpointWithTimeout(long timeoutMs) {
        return restAdapterCache.get(environment.getUrl(getSubdomain().toString()), ResponseType.DEFAULT, (timeoutMs + 999) / 1000).create(getType());
    }

    /**
     * Returns the rx endpoint cached for the requested {@link ResponseType}, or creates one using the api's
     * assigned subdomain and that type. The cached endpoints are dropped when {@link Vsn#environment} changes.
     * @param responseType specify a response type (default is simple json)
     * @return endpoint object
     */
    public E getEndpoint(ResponseType responseType) {
        // An environment switch drops the cached endpoints so the next one points at the new URL.
        if (this.environment != Vsn.environment) {
            this.environment = Vsn.environment;
            endpoints.clear();
        }

        // Each response type has its own endpoint, since the type decides how replies are read.
        E endpoint = endpoints.get(responseType);
        if (endpoint != null) {
            return endpoint;
        }

        endpoint = restAdapterCache.get(environment.getUrl(getSubdomain().toString()), responseType).create(getType());
        endpoints.put(responseType, endpoint);
        return endpoint;
    }
}
