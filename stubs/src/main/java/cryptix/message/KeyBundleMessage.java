/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its KeyBundleMessage: a key bundle read from a key file. */
package cryptix.message;

import cryptix.pki.KeyBundle;
import cryptix.pki.KeyBundleException;

public class KeyBundleMessage extends Message
{
    private final KeyBundle bundle;

    public KeyBundleMessage(KeyBundle bundle)
    {
        this.bundle = bundle;
    }

    public KeyBundle getKeyBundle()
    {
        return bundle;
    }

    public byte[] getEncoded() throws MessageException
    {
        try {
            return bundle.getEncoded();
        } catch (KeyBundleException e) {
            throw new MessageException(e.getMessage());
        }
    }
}
