/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its provider CryptixOpenPGP, serving the key pair generator "OpenPGP/Legacy/RSA" (RSA from the JDK). */
package cryptix.openpgp.provider;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;

public class CryptixOpenPGP extends Provider
{
    public CryptixOpenPGP()
    {
        super("CryptixOpenPGP", "1.0", "Stand-in for Cryptix OpenPGP: RSA key pairs for OpenPGP keys");
        putService(new Service(this, "KeyPairGenerator", "OpenPGP/Legacy/RSA", RSAKeyPairGenerator.class.getName(),
                null, null)
        {
            public Object newInstance(Object param)
            {
                return new RSAKeyPairGenerator();
            }
        });
    }

    /** Hands on to the JDK's RSA key pair generator. */
    public static class RSAKeyPairGenerator extends KeyPairGeneratorSpi
    {
        private final KeyPairGenerator rsa;

        public RSAKeyPairGenerator()
        {
            try {
                rsa = KeyPairGenerator.getInstance("RSA");
            } catch (NoSuchAlgorithmException e) {
                throw new ProviderException(e);
            }
        }

        public void initialize(int keysize, SecureRandom random)
        {
            rsa.initialize(keysize, random);
        }

        public KeyPair generateKeyPair()
        {
            return rsa.generateKeyPair();
        }
    }
}
