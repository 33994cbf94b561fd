/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its KeyBundleFactory for "OpenPGP" key bundles. */
package cryptix.pki;

import java.security.NoSuchAlgorithmException;

import cryptix.openpgp.PGPKeyBundle;

public class KeyBundleFactory
{
    public static KeyBundleFactory getInstance(String algorithm) throws NoSuchAlgorithmException
    {
        if (!"OpenPGP".equals(algorithm)) {
            throw new NoSuchAlgorithmException("KeyBundleFactory " + algorithm);
        }
        return new KeyBundleFactory();
    }

    public KeyBundle generateEmptyKeyBundle()
    {
        return new PGPKeyBundle();
    }
}
