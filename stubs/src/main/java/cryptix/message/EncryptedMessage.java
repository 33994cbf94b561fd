/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its EncryptedMessage: OpenPGP public-key encrypted data, decrypted by BouncyCastle. */
package cryptix.message;

import java.io.IOException;
import java.security.UnrecoverableKeyException;

import org.bouncycastle.openpgp.PGPEncryptedData;
import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKeyEncryptedData;
import org.bouncycastle.openpgp.jcajce.JcaPGPObjectFactory;
import org.bouncycastle.openpgp.operator.jcajce.JcePublicKeyDataDecryptorFactoryBuilder;

import cryptix.openpgp.PGPKeyBundle;
import cryptix.pki.KeyBundle;

public class EncryptedMessage extends Message
{
    private final byte[] encoded;

    public EncryptedMessage(byte[] encoded)
    {
        this.encoded = encoded;
    }

    /**
     * Decrypts with the bundle's private key, unlocked with the passphrase, and reads the message inside.
     * @throws NotEncryptedToParameterException when the message is not encrypted to a key of the bundle
     * @throws UnrecoverableKeyException when the passphrase is wrong
     * @throws MessageException when the data is damaged or changed
     */
    public Message decrypt(KeyBundle bundle, char[] passphrase)
            throws NotEncryptedToParameterException, UnrecoverableKeyException, MessageException
    {
        try {
            Object list = new JcaPGPObjectFactory(encoded).nextObject();
            if (!(list instanceof PGPEncryptedDataList)) {
                throw new MessageException("Not an encrypted message");
            }
            for (PGPEncryptedData data : (PGPEncryptedDataList) list) {
                if (!(data instanceof PGPPublicKeyEncryptedData)) {
                    continue;
                }
                PGPPublicKeyEncryptedData keyData = (PGPPublicKeyEncryptedData) data;
                PGPPrivateKey key = ((PGPKeyBundle) bundle).extractPrivateKey(keyData.getKeyID(), passphrase);
                if (key == null) {
                    continue;
                }
                byte[] plain = keyData.getDataStream(new JcePublicKeyDataDecryptorFactoryBuilder()
                        .setProvider(PGPKeyBundle.BC).build(key)).readAllBytes();
                if (!keyData.isIntegrityProtected() || !keyData.verify()) {
                    throw new MessageException("The encrypted message fails its integrity check");
                }
                return MessageFactory.parse(plain).get(0);
            }
            throw new NotEncryptedToParameterException("The message is not encrypted to this key bundle");
        } catch (PGPException | IOException e) {
            throw new MessageException(e.toString());
        }
    }

    public byte[] getEncoded()
    {
        return encoded.clone();
    }
}
