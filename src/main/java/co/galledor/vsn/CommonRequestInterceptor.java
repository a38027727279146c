/*
 * Adds User-Agent and Accept-Language from Vsn, then each Vsn.optionalHeaders entry, to every
 * request; values are read per request, so later changes apply.
 */
package co.galledor.vsn;

import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;

public class CommonRequestInterceptor implements RequestInterceptor
{
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", Vsn.userAgent);
        request.addHeader("Accept-Language", Vsn.locale);
        for (Map.Entry<String, String> h : Vsn.optionalHeaders.entrySet()) {
            request.addHeader(h.getKey(), h.getValue());
        }
    }
}
