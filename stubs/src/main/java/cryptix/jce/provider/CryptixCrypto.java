/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its JCE provider CryptixCrypto. The ciphers and digests the OpenPGP stand-in needs come from BouncyCastle,
   handed to it directly, so this provider adds no algorithms of its own. */
package cryptix.jce.provider;

import java.security.Provider;

public class CryptixCrypto extends Provider
{
    public CryptixCrypto()
    {
        super("CryptixCrypto", "1.0", "Stand-in for Cryptix JCE; the algorithms come from BouncyCastle");
    }
}
