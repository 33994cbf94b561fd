/*
 * Replacement of the old JSSE marker type that current JDKs no longer have: what a trust manager
 * factory hands out (poker.client.TrustAllManagerFactory).
 */
package com.sun.net.ssl;

public interface TrustManager
{
}
