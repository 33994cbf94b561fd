/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its CertificateBuilder for "OpenPGP/Legacy/Self": a key self-signed for a user ID, by BouncyCastle. */
package cryptix.pki;

import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

import cryptix.openpgp.PGPKeyBundle;

public class CertificateBuilder
{
    public static CertificateBuilder getInstance(String algorithm) throws NoSuchAlgorithmException
    {
        if (!"OpenPGP/Legacy/Self".equals(algorithm)) {
            throw new NoSuchAlgorithmException("CertificateBuilder " + algorithm);
        }
        return new CertificateBuilder();
    }

    public Certificate build(PublicKey subject, Principal userId, PrivateKey issuer, SecureRandom sr)
            throws CertificateException
    {
        return PGPKeyBundle.selfCertify(subject, userId.getName(), issuer, sr);
    }
}
