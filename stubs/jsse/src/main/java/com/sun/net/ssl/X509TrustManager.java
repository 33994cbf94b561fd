/*
 * Replacement of the old JSSE trust manager type that current JDKs no longer have, with the members
 * poker.client.TrustAllManagerFactory implements: a yes-or-no answer on a certificate chain.
 */
package com.sun.net.ssl;

import java.security.cert.X509Certificate;

public interface X509TrustManager extends TrustManager
{
    boolean isClientTrusted(X509Certificate[] chain);

    boolean isServerTrusted(X509Certificate[] chain);

    X509Certificate[] getAcceptedIssuers();
}
