/*
 * Builds TLS socket factories: one trusting a single CA certificate given as bytes, and one using
 * the platform's default trust.
 */
package com.drataro.sdk.push.mqtt;

import com.drataro.sdk.common.util.CLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SelfSignedSocketFactory {

    public static SSLSocketFactory getSSLSocketFactory(ByteArrayInputStream sslKey, String sslPass) throws CertificateException, KeyStoreException, NoSuchAlgorithmException, IOException, KeyManagementException {

		// 인증서 파일 읽기 (TrustStore)
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // Reads the first certificate in the stream; its subject name serves as the keystore
        // alias.
        X509Certificate caCert = (X509Certificate)cf.generateCertificate(sslKey);
        String caAlias = caCert.getSubjectX500Principal().getName();

        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, so the CA below is its only trusted entry.
        trustStore.load(null, null);
        trustStore.setCertificateEntry(caAlias, caCert);

        //2단계: 트러스트 매니저 만들기
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
        tmf.init(trustStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // With no key managers no client certificate is offered, and the server chain must lead to
        // the CA above.
        sslContext.init(null, tmf.getTrustManagers(), null);

        return sslContext.getSocketFactory();
    }

    public static SSLSocketFactory ApiSSLSocketFactory(String protocol)
    {
        SSLContext sslcontext = null;
        try {
            //보안 서버 접속
            sslcontext = SSLContext.getInstance(protocol);
            // Null managers take the platform defaults, so servers are checked against the system
            // CA set.
            sslcontext.init(null, null, null);
        }
        catch (NoSuchAlgorithmException e) {
            CLog.e(e.getMessage());
        }
        catch (KeyManagementException e) {
            CLog.e(e.getMessage());
        }

        return sslcontext.getSocketFactory();
    }
}
