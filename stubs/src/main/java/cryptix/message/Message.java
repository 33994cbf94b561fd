/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its Message, the base of the messages built and read, each held as its OpenPGP packets. */
package cryptix.message;

public abstract class Message
{
    public abstract byte[] getEncoded() throws MessageException;
}
