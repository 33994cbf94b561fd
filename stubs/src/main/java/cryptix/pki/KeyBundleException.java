/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its KeyBundleException. */
package cryptix.pki;

public class KeyBundleException extends Exception
{
    public KeyBundleException(String message)
    {
        super(message);
    }
}
