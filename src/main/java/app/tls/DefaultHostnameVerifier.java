/*
 * Adapts Conscrypt's hostname-verifier interface to the JDK's default HTTPS hostname check and
 * exposes one shared instance.
 */
package app.tls;

import java.security.cert.X509Certificate;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import org.conscrypt.ConscryptHostnameVerifier;

public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();

    /**
     * The certificate array is ignored, and the default verifier is fetched on every call, so
     * replacing it through HttpsURLConnection changes this result too.
     */
    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        // Delegate to the platform's hostname check instead of accepting every host
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
