package app.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.quanovio.oc_2;

/**
 * Adds fixed JSON, user-agent and language headers to every request, then the entries of headers
 * in map order, before passing the request on.
 */
public final class HeaderInterceptor implements rl.p_2 {
    public final String userAgent;
    public final String acceptLanguage;
    public final LinkedHashMap headers;

    public HeaderInterceptor(String userAgent, String acceptLanguage, LinkedHashMap headers) {
        this.userAgent = userAgent;
        this.acceptLanguage = acceptLanguage;
        this.headers = headers;
    }

    @Override
    public final rl.z_2 a(wl.f_2 chain) {
        oc_2 requestBuilder = chain.e.y();
        requestBuilder.a("Accept", "application/json");
        requestBuilder.a("Content-Type", "application/json");
        requestBuilder.a("User-Agent", userAgent);
        requestBuilder.a("Accept-Language", acceptLanguage);
        // These run after the fixed headers, so an entry whose key matches one of them is added
        // after it on the builder.
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            requestBuilder.a((String) entry.getKey(), (String) entry.getValue());
        }
        // Only the rebuilt request goes down the chain; the incoming request object is not sent as
        // is.
        return chain.b(requestBuilder.c());
    }
}
