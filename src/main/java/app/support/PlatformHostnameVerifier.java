package app.support;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
  @Override
  public final boolean verify(String s, SSLSession sslSession) {
    // A null host is rejected outright rather than being handed on to the platform verifier.
    if (s == null) return false;
    // Delegate to the platform's hostname check instead of accepting every host
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
  }
}
