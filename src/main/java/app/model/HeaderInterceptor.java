/*
 * Adds JSON content headers, a user agent, a language and a map of extra headers to every request
 * passing through an OkHttp chain, then forwards the rebuilt request.
 */
package app.model;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final String userAgent;
    public final String acceptLanguage;
    public final Map headers;

    public HeaderInterceptor(String userAgent, String acceptLanguage, Map headers) {
        this.userAgent = userAgent;
        this.acceptLanguage = acceptLanguage;
        this.headers = headers;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a header already on the request, or repeated
        // in the map, is sent twice.
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("User-Agent", userAgent);
        requestBuilder.addHeader("Accept-Language", acceptLanguage);
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            // Keys and values are cast to String; any other type throws ClassCastException.
            requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        return chain.proceed(requestBuilder.build());
    }
}
