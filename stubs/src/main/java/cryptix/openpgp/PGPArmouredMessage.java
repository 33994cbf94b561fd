/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its PGPArmouredMessage: a message in OpenPGP ASCII armour (base64 with a CRC-24), by BouncyCastle. */
package cryptix.openpgp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.bcpg.ArmoredOutputStream;

import cryptix.message.Message;
import cryptix.message.MessageException;

public class PGPArmouredMessage extends Message
{
    private final Message message;

    public PGPArmouredMessage(Message message)
    {
        this.message = message;
    }

    public byte[] getEncoded() throws MessageException
    {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ArmoredOutputStream armour = new ArmoredOutputStream(out);
            armour.write(message.getEncoded());
            armour.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new MessageException(e.toString());
        }
    }
}
