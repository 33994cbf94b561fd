/*
 * Replacement of the old JSSE factory base that current JDKs no longer have, with the two members
 * poker.client.TrustAllManagerFactory implements.
 */
package com.sun.net.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;

public abstract class TrustManagerFactorySpi
{
    protected abstract void engineInit(KeyStore keyStore) throws KeyStoreException;

    protected abstract TrustManager[] engineGetTrustManagers();
}
