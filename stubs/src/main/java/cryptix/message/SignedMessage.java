/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its SignedMessage: a literal message with its OpenPGP signature, checked by BouncyCastle. */
package cryptix.message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPOnePassSignature;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentVerifierBuilderProvider;

import cryptix.openpgp.PGPKeyBundle;
import cryptix.pki.KeyBundle;

public class SignedMessage extends Message
{
    private final PGPOnePassSignature onePass;
    private final LiteralMessage contents;
    private final PGPSignature signature;

    public SignedMessage(PGPOnePassSignature onePass, LiteralMessage contents, PGPSignature signature)
    {
        this.onePass = onePass;
        this.contents = contents;
        this.signature = signature;
    }

    public Message getContents()
    {
        return contents;
    }

    /** True when the signature is by a key of the bundle and matches the contents. */
    public boolean verify(KeyBundle bundle) throws MessageException
    {
        PGPPublicKey key = ((PGPKeyBundle) bundle).getPublicKey(signature.getKeyID());
        if (key == null) {
            return false;
        }
        try {
            signature.init(new JcaPGPContentVerifierBuilderProvider().setProvider(PGPKeyBundle.BC), key);
            signature.update(contents.getData());
            return signature.verify();
        } catch (PGPException e) {
            throw new MessageException(e.toString());
        }
    }

    public byte[] getEncoded() throws MessageException
    {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            onePass.encode(out);
            out.write(contents.getEncoded());
            signature.encode(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new MessageException(e.toString());
        }
    }
}
