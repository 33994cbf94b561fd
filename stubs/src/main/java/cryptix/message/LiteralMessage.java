/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its LiteralMessage: text carried as an OpenPGP literal data packet (UTF-8). */
package cryptix.message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPLiteralDataGenerator;

public class LiteralMessage extends Message
{
    private final byte[] data;

    public LiteralMessage(byte[] data)
    {
        this.data = data;
    }

    public String getTextData()
    {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The literal bytes, as they are signed. */
    public byte[] getData()
    {
        return data.clone();
    }

    public byte[] getEncoded() throws MessageException
    {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PGPLiteralDataGenerator generator = new PGPLiteralDataGenerator();
            OutputStream literal = generator.open(out, PGPLiteralData.UTF8, "", data.length, new Date());
            literal.write(data);
            generator.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new MessageException(e.toString());
        }
    }
}
