/*
 * Builds, once per instance, a TLS socket factory and an X509 trust manager backed by the
 * platform's default trust store, plus the default hostname verifier, for configuring an OkHttp
 * client.
 */
package com.core.network.okhttp;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS setup for an OkHttpClient.Builder: the platform's trust store and hostname check.
 */
public class SSLSocketManager {
    private final X509TrustManager trustManager;
    private final SSLSocketFactory socketFactory;

    public SSLSocketManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            X509TrustManager manager = null;
            // If several trust managers are X509 ones, the last one wins.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) manager = (X509TrustManager) tm;
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null random source take the platform defaults, so no client
            // certificate is configured.
            context.init(null, new TrustManager[]{manager}, null);
            trustManager = manager;
            socketFactory = context.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure surfaces at construction, not on the first request.
            throw new IllegalStateException(e);
        }
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return socketFactory;
    }

    public X509TrustManager getX509TrustManager() {
        return trustManager;
    }

    public HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
