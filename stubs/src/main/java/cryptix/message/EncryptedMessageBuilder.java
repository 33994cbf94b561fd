/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its EncryptedMessageBuilder for "OpenPGP/Legacy": encrypts a message to the recipients' public keys
   (AES-128 with an integrity packet, session key under RSA), by BouncyCastle. */
package cryptix.message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.operator.jcajce.JcePGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePublicKeyKeyEncryptionMethodGenerator;

import cryptix.openpgp.PGPKeyBundle;
import cryptix.pki.KeyBundle;

public class EncryptedMessageBuilder
{
    private Message contents;
    private final List<PGPPublicKey> recipients = new ArrayList<PGPPublicKey>();

    public static EncryptedMessageBuilder getInstance(String algorithm) throws NoSuchAlgorithmException
    {
        if (!"OpenPGP/Legacy".equals(algorithm)) {
            throw new NoSuchAlgorithmException("EncryptedMessageBuilder " + algorithm);
        }
        return new EncryptedMessageBuilder();
    }

    public void init(Message contents)
    {
        this.contents = contents;
    }

    public void addRecipient(KeyBundle bundle) throws MessageException
    {
        PGPPublicKey key = ((PGPKeyBundle) bundle).getPublicKey();
        if (key == null) {
            throw new MessageException("The recipient's bundle holds no key");
        }
        recipients.add(key);
    }

    public Message build() throws MessageException
    {
        if (contents == null || recipients.isEmpty()) {
            throw new MessageException("An encrypted message needs contents and a recipient");
        }
        try {
            PGPEncryptedDataGenerator generator = new PGPEncryptedDataGenerator(
                    new JcePGPDataEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_128).setWithIntegrityPacket(true)
                            .setSecureRandom(new SecureRandom()).setProvider(PGPKeyBundle.BC));
            for (PGPPublicKey key : recipients) {
                generator.addMethod(new JcePublicKeyKeyEncryptionMethodGenerator(key).setProvider(PGPKeyBundle.BC));
            }
            byte[] plain = contents.getEncoded();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            OutputStream encrypting = generator.open(out, plain.length);
            encrypting.write(plain);
            encrypting.close();
            return new EncryptedMessage(out.toByteArray());
        } catch (PGPException | IOException e) {
            throw new MessageException(e.toString());
        }
    }
}
