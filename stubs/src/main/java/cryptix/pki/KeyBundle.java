/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its KeyBundle, a key with its certificates (and private key); cryptix.openpgp.PGPKeyBundle is the OpenPGP one. */
package cryptix.pki;

public abstract class KeyBundle
{
    public abstract byte[] getEncoded() throws KeyBundleException;
}
