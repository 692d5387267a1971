/*
 * An X509TrustManager that checks certificate chains by rejecting a null or empty chain and then
 * handing it to the platform's default trust manager. Each check builds a fresh
 * TrustManagerFactory, so no trust state is kept between calls. The type given to the constructor
 * does not change how chains are checked.
 */
package com.dradadex.app.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class NoOpTrustManager implements X509TrustManager {
    public final int type;

    public NoOpTrustManager(int n) {
        this.type = n;
    }

    private final void skipClientCheck(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void skipServerCheck(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void allowClientChain(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void allowServerChain(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void passClientChain(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void passServerChain(X509Certificate[] x509CertificateArr, String str) {
    }

    // Validates chains against the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // Initialising with a null KeyStore makes the factory use the system's default trust
            // anchors. The first X509TrustManager it lists is the one used.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Setup failures, such as an unknown algorithm, are rethrown as CertificateException,
            // so callers see an ordinary trust failure.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        int i = type;
        // Rejected here so the delegate never receives a null or empty chain.
        if (x509CertificateArr == null || x509CertificateArr.length == 0) {
            throw new CertificateException("Empty certificate chain");
        }
        // A chain is refused by letting the platform's CertificateException propagate; returning
        // normally means it was accepted.
        platformTrustManager().checkClientTrusted(x509CertificateArr, str);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        int i = type;
        if (x509CertificateArr == null || x509CertificateArr.length == 0) {
            throw new CertificateException("Empty certificate chain");
        }
        // Same flow as the client check; str is the authentication type as defined by
        // X509TrustManager.
        platformTrustManager().checkServerTrusted(x509CertificateArr, str);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // A new empty array is returned for every type, so no acceptable issuers are advertised.
        switch (type) {
            case 0:
                return new X509Certificate[0];
            case 1:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}
