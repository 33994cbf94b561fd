/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its MessageFactory for "OpenPGP": reads key files and (ASCII-armoured or binary) messages, by BouncyCastle. */
package cryptix.message;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPOnePassSignatureList;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.jcajce.JcaPGPObjectFactory;

import cryptix.openpgp.PGPKeyBundle;

public class MessageFactory
{
    public static MessageFactory getInstance(String format) throws NoSuchAlgorithmException
    {
        if (!"OpenPGP".equals(format)) {
            throw new NoSuchAlgorithmException("MessageFactory " + format);
        }
        return new MessageFactory();
    }

    public Collection generateMessages(InputStream in) throws IOException, MessageException
    {
        return parse(PGPUtil.getDecoderStream(in).readAllBytes());
    }

    /** The messages in OpenPGP packets: key bundles, an encrypted message, a signed or a literal message. */
    static List<Message> parse(byte[] packets) throws IOException, MessageException
    {
        List<Message> messages = new ArrayList<Message>();
        JcaPGPObjectFactory factory = new JcaPGPObjectFactory(packets);
        PGPOnePassSignatureList onePass = null;
        LiteralMessage literal = null;
        for (Object o; (o = factory.nextObject()) != null;) {
            if (o instanceof PGPPublicKeyRing) {
                messages.add(new KeyBundleMessage(new PGPKeyBundle((PGPPublicKeyRing) o)));
            } else if (o instanceof PGPSecretKeyRing) {
                messages.add(new KeyBundleMessage(new PGPKeyBundle((PGPSecretKeyRing) o)));
            } else if (o instanceof PGPEncryptedDataList) {
                messages.add(new EncryptedMessage(packets));
                break;
            } else if (o instanceof PGPOnePassSignatureList) {
                onePass = (PGPOnePassSignatureList) o;
            } else if (o instanceof PGPLiteralData) {
                literal = new LiteralMessage(((PGPLiteralData) o).getInputStream().readAllBytes());
                if (onePass == null) {
                    messages.add(literal);
                }
            } else if (o instanceof PGPSignatureList && onePass != null && literal != null) {
                messages.add(new SignedMessage(onePass.get(0), literal, ((PGPSignatureList) o).get(0)));
                onePass = null;
            } else {
                throw new MessageException("Unsupported OpenPGP data: " + o.getClass().getSimpleName());
            }
        }
        if (messages.isEmpty()) {
            throw new MessageException("No OpenPGP message found");
        }
        return messages;
    }
}
