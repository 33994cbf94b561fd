/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its MessageException, thrown when a message cannot be built, read, decrypted or checked. */
package cryptix.message;

public class MessageException extends Exception
{
    public MessageException(String message)
    {
        super(message);
    }
}
