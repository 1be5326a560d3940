package com.ixletro.app;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Builds OkHttp client builders and an SSLContext for TLS connections. Every builder comes from
 * defaultClientBuilder, which sets a direct connection with no proxy and fixed timeouts.
 * secureClientBuilder and createSslContext both load a client key from a BKS raw resource and a
 * trust manager from a raw CA certificate, and both get the app context through AppKeeper. The two
 * builder methods print any failure and return the plain default builder, while createSslContext
 * throws instead.
 */
public class NetworkSecurity {

    /**
     * 忽略证书校验.
     */
    public static OkHttpClient.Builder trustAllClientBuilder() {
        try {
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        public void checkClientTrusted(X509Certificate[] chain,
                                                       String authType) {
                        }

                        public void checkServerTrusted(X509Certificate[] chain,
                                                       String authType) {
                        }

                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts,
                    new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            return defaultClientBuilder()
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0])
                    .hostnameVerifier((s, sslSession) -> acceptAnyHostname(s, sslSession));
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        // Reached only when TLS is not available or the context fails to init, and the caller then
        // gets the default builder with no custom socket factory.
        return defaultClientBuilder();
    }

    public static OkHttpClient.Builder secureClientBuilder() {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            X509TrustManager tm = loadTrustManager();
            // A null SecureRandom makes the context use its default source. The keystore and the
            // certificate are read again from the raw resources on each call.
            ctx.init(loadClientKeyManagers().getKeyManagers(), new TrustManager[]{tm}, null);
            SSLSocketFactory ssl = ctx.getSocketFactory();
            // 证书信任控制器
            return defaultClientBuilder().sslSocketFactory(ssl, tm)
                    .hostnameVerifier((s, sslSession) -> acceptAnyPeer(s, sslSession));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while loading the keys or the certificate ends here, and the caller gets
        // the default builder with no client key and no custom trust manager.
        return defaultClientBuilder();
    }

    public static SSLContext createSslContext() {
        SSLContext ctx = null;
        try {
            ctx = SSLContext.getInstance("TLS");
            X509TrustManager tm = loadTrustManager();
            ctx.init(loadClientKeyManagers().getKeyManagers(), new TrustManager[]{tm}, null);
        } catch (Exception e) {
            // Unlike the builder methods, a failure here is thrown again as an unchecked exception
            // that wraps the cause.
            throw new IllegalStateException(e);
        }
        return ctx;
    }

    public static OkHttpClient.Builder defaultClientBuilder() {
        // Proxy.NO_PROXY makes OkHttp connect directly and ignore any system proxy. The connect
        // timeout is 12 seconds, and the read and write timeouts are 10 seconds each.
        return new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(12L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS);
    }

    private static boolean acceptAnyHostname(String s, SSLSession sslSession) {
        return true;
    }

    private static boolean acceptAnyPeer(String s, SSLSession sslSession) {
        return true;
    }

    /**
     * Loads the BKS keystore from the clientKeystore raw resource, using one password for the
     * store and for its keys. It returns a key manager factory of the platform's default
     * algorithm, initialized with that store.
     */
    private static KeyManagerFactory loadClientKeyManagers() throws Exception {
        String psd = String.valueOf(10086);
        KeyStore ks = KeyStore.getInstance("BKS");
        // try-with-resources closes the resource stream even when load throws.
        try (InputStream kin = AppKeeper.getInstance().getContext()
                .getResources().openRawResource(R.raw.clientKeystore)) {
            ks.load(kin, psd.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, psd.toCharArray());
        return kmf;
    }

    /**
     * Makes a trust manager that trusts the one CA certificate in the caCertificate raw resource.
     * The certificate goes into an empty in-memory keystore under its subject name as the alias,
     * and the platform's default trust manager factory is initialized from that store.
     */
    private static X509TrustManager loadTrustManager() throws Exception {
        Context context = AppKeeper.getInstance().getContext();
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate cert;
        try (InputStream in = context.getResources().openRawResource(R.raw.caCertificate)) {
            cert = (X509Certificate) cf.generateCertificate(in);
        }
        char[] mPassword = "".toCharArray();
        // creating a KeyStore containing our trusted CAs.
        KeyStore keyStore = loadKeyStore(KeyStore.getDefaultType(), mPassword);
        keyStore.setCertificateEntry(cert.getSubjectX500Principal().getName(), cert);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // The factory must return exactly one X509TrustManager; any other result throws
        // IllegalStateException, and the message lists what was returned.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("def" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    private static KeyStore loadKeyStore(String type, char[] password)
            throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(type);
            // Loading from a null stream makes an empty keystore. The IOException that load
            // declares is thrown again as an AssertionError.
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
