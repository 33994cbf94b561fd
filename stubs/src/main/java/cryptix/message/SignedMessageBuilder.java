/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its SignedMessageBuilder for "OpenPGP/Legacy": signs a literal message with a bundle's private key. */
package cryptix.message;

import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentSignerBuilder;

import cryptix.openpgp.PGPKeyBundle;
import cryptix.pki.KeyBundle;

public class SignedMessageBuilder
{
    private Message contents;
    private PGPPublicKey signerKey;
    private PGPPrivateKey signerPrivateKey;

    /**
     * Accepts only "OpenPGP/Legacy" and builds the object directly, with no lookup among the
     * registered java.security providers, unlike Cryptix, whose getInstance finds its builders
     * through the installed CryptixOpenPGP provider.
     */
    public static SignedMessageBuilder getInstance(String algorithm) throws NoSuchAlgorithmException
    {
        if (!"OpenPGP/Legacy".equals(algorithm)) {
            throw new NoSuchAlgorithmException("SignedMessageBuilder " + algorithm);
        }
        return new SignedMessageBuilder();
    }

    public void init(Message contents)
    {
        this.contents = contents;
    }

    /** @throws UnrecoverableKeyException when the passphrase does not unlock the bundle's private key */
    public void addSigner(KeyBundle bundle, char[] passphrase) throws UnrecoverableKeyException, MessageException
    {
        PGPKeyBundle keys = (PGPKeyBundle) bundle;
        if (keys.getSecretKey() == null) {
            throw new MessageException("The signer's bundle holds no private key");
        }
        signerPrivateKey = keys.extractPrivateKey(keys.getSecretKey().getKeyID(), passphrase);
        signerKey = keys.getSecretKey().getPublicKey();
    }

    public Message build() throws MessageException
    {
        if (!(contents instanceof LiteralMessage) || signerPrivateKey == null) {
            throw new MessageException("A signed message needs a literal message and a signer");
        }
        LiteralMessage literal = (LiteralMessage) contents;
        try {
            PGPSignatureGenerator generator = new PGPSignatureGenerator(new JcaPGPContentSignerBuilder(
                    signerKey.getAlgorithm(), HashAlgorithmTags.SHA256).setProvider(PGPKeyBundle.BC), signerKey);
            generator.init(PGPSignature.BINARY_DOCUMENT, signerPrivateKey);
            generator.update(literal.getData());
            return new SignedMessage(generator.generateOnePassVersion(false), literal, generator.generate());
        } catch (PGPException e) {
            throw new MessageException(e.toString());
        }
    }
}
