/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its LiteralMessageBuilder for "OpenPGP": a LiteralMessage from a String. */
package cryptix.message;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

public class LiteralMessageBuilder
{
    private String text;

    public static LiteralMessageBuilder getInstance(String algorithm) throws NoSuchAlgorithmException
    {
        if (!"OpenPGP".equals(algorithm)) {
            throw new NoSuchAlgorithmException("LiteralMessageBuilder " + algorithm);
        }
        return new LiteralMessageBuilder();
    }

    public void init(String text)
    {
        this.text = text;
    }

    public Message build() throws MessageException
    {
        if (text == null) {
            throw new MessageException("LiteralMessageBuilder not initialized");
        }
        return new LiteralMessage(text.getBytes(StandardCharsets.UTF_8));
    }
}
