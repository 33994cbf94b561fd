/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its PGPKeyBundle: an OpenPGP key with its self-certificate and, once added, its private key under a
   passphrase, held and encoded as BouncyCastle key rings. */
package cryptix.openpgp;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.operator.PGPDigestCalculator;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentVerifierBuilderProvider;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPDigestCalculatorProviderBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPKeyConverter;
import org.bouncycastle.openpgp.operator.jcajce.JcePBESecretKeyDecryptorBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePBESecretKeyEncryptorBuilder;

import cryptix.pki.KeyBundle;
import cryptix.pki.KeyBundleException;

public class PGPKeyBundle extends KeyBundle
{
    /** BouncyCastle, handed to each operation (not registered with java.security.Security). */
    public static final Provider BC = new BouncyCastleProvider();

    private PGPPublicKeyRing publicRing;
    private PGPSecretKeyRing secretRing;

    public PGPKeyBundle()
    {
    }

    public PGPKeyBundle(PGPPublicKeyRing publicRing)
    {
        this.publicRing = publicRing;
    }

    public PGPKeyBundle(PGPSecretKeyRing secretRing)
    {
        this.secretRing = secretRing;
        List<PGPPublicKey> keys = new ArrayList<PGPPublicKey>();
        for (Iterator<PGPPublicKey> it = secretRing.getPublicKeys(); it.hasNext();) {
            keys.add(it.next());
        }
        this.publicRing = new PGPPublicKeyRing(keys);
    }

    /** A self-certificate: the subject key signed by the issuer key for the user ID; fails if the two don't pair. */
    public static Certificate selfCertify(PublicKey subject, String userId, PrivateKey issuer, SecureRandom sr)
            throws CertificateException
    {
        try {
            JcaPGPKeyConverter converter = new JcaPGPKeyConverter().setProvider(BC);
            // Every subject key is converted as an RSA general-use key stamped with the current
            // time, so only RSA keys can be certified here, whereas Cryptix OpenPGP also handles
            // its DSA and ElGamal keys.
            PGPPublicKey key = converter.getPGPPublicKey(PGPPublicKey.RSA_GENERAL, subject, new Date());
            PGPSignatureGenerator generator = new PGPSignatureGenerator(
                    new JcaPGPContentSignerBuilder(key.getAlgorithm(), HashAlgorithmTags.SHA256).setProvider(BC)
                            .setSecureRandom(sr), key);
            generator.init(PGPSignature.POSITIVE_CERTIFICATION, converter.getPGPPrivateKey(key, issuer));
            PGPSignature certification = generator.generateCertification(userId, key);
            certification.init(new JcaPGPContentVerifierBuilderProvider().setProvider(BC), key);
            if (!certification.verifyCertification(userId, key)) {
                throw new CertificateException("The issuer key is not the private key of the subject key");
            }
            key = PGPPublicKey.addCertification(key, userId, certification);
            return new SelfCertificate(new PGPPublicKeyRing(Collections.singletonList(key)));
        } catch (PGPException e) {
            throw new CertificateException(e.toString());
        }
    }

    public void addCertificate(Certificate certificate) throws KeyBundleException
    {
        if (!(certificate instanceof SelfCertificate)) {
            throw new KeyBundleException("Not an OpenPGP certificate: " + certificate);
        }
        PGPPublicKeyRing ring = ((SelfCertificate) certificate).ring;
        if (publicRing != null && publicRing.getPublicKey().getKeyID() != ring.getPublicKey().getKeyID()) {
            throw new KeyBundleException("The certificate is for another key than the bundle's");
        }
        publicRing = ring;
    }

    public void addPrivateKey(PrivateKey privateKey, PublicKey publicKey, char[] passphrase, SecureRandom sr)
            throws KeyBundleException
    {
        try {
            JcaPGPKeyConverter converter = new JcaPGPKeyConverter().setProvider(BC);
            if (publicRing == null || !Arrays.equals(converter.getPublicKey(publicRing.getPublicKey()).getEncoded(),
                    publicKey.getEncoded())) {
                throw new KeyBundleException("The bundle holds no certificate of this public key");
            }
            PGPPublicKey key = publicRing.getPublicKey();
            PGPDigestCalculator sha1 = new JcaPGPDigestCalculatorProviderBuilder().setProvider(BC).build()
                    .get(HashAlgorithmTags.SHA1);
            PGPSecretKey secretKey = new PGPSecretKey(converter.getPGPPrivateKey(key, privateKey), key, sha1, true,
                    new JcePBESecretKeyEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_128, sha1).setProvider(BC)
                            .setSecureRandom(sr).build(passphrase));
            secretRing = new PGPSecretKeyRing(Collections.singletonList(secretKey));
        } catch (PGPException e) {
            throw new KeyBundleException(e.toString());
        }
    }

    public byte[] getEncoded() throws KeyBundleException
    {
        try {
            return secretRing != null ? secretRing.getEncoded() : publicRing != null ? publicRing.getEncoded()
                    : new byte[0];
        } catch (IOException e) {
            throw new KeyBundleException(e.toString());
        }
    }

    /** The bundle's public key of the given key ID, or null. */
    public PGPPublicKey getPublicKey(long keyID)
    {
        return publicRing == null ? null : publicRing.getPublicKey(keyID);
    }

    /** The bundle's main public key, or null when it is empty. */
    public PGPPublicKey getPublicKey()
    {
        return publicRing == null ? null : publicRing.getPublicKey();
    }

    /** The bundle's main secret key, or null when it holds no private key. */
    public PGPSecretKey getSecretKey()
    {
        return secretRing == null ? null : secretRing.getSecretKey();
    }

    /**
     * The private key of the given key ID unlocked with the passphrase; null when the bundle holds none of that ID.
     * @throws UnrecoverableKeyException when the passphrase is wrong or the key data is damaged
     */
    public PGPPrivateKey extractPrivateKey(long keyID, char[] passphrase) throws UnrecoverableKeyException
    {
        PGPSecretKey secretKey = secretRing == null ? null : secretRing.getSecretKey(keyID);
        if (secretKey == null) {
            return null;
        }
        try {
            return secretKey.extractPrivateKey(new JcePBESecretKeyDecryptorBuilder(
                    new JcaPGPDigestCalculatorProviderBuilder().setProvider(BC).build()).setProvider(BC)
                            .build(passphrase));
        } catch (PGPException e) {
            throw new UnrecoverableKeyException(e.toString());
        }
    }

    /** A key self-certified for a user ID, as CertificateBuilder "OpenPGP/Legacy/Self" builds it. */
    public static class SelfCertificate extends Certificate
    {
        private final PGPPublicKeyRing ring;

        SelfCertificate(PGPPublicKeyRing ring)
        {
            super("OpenPGP");
            this.ring = ring;
        }

        public byte[] getEncoded()
        {
            try {
                return ring.getEncoded();
            } catch (IOException e) {
                // An encoding failure comes out as an unchecked IllegalStateException, whereas
                // Certificate.getEncoded declares CertificateEncodingException for it.
                throw new IllegalStateException(e);
            }
        }

        public void verify(PublicKey key, String sigProvider) throws CertificateException
        {
            // The named signature provider is ignored and BouncyCastle is always used, whereas
            // Certificate.verify(PublicKey, String) is meant to verify with the provider of that
            // name.
            verify(key);
        }

        public void verify(PublicKey key) throws CertificateException
        {
            try {
                PGPPublicKey subject = ring.getPublicKey();
                if (!Arrays.equals(new JcaPGPKeyConverter().setProvider(BC).getPublicKey(subject).getEncoded(),
                        key.getEncoded())) {
                    throw new CertificateException("Not signed by this key");
                }
                for (Iterator<String> ids = subject.getUserIDs(); ids.hasNext();) {
                    String id = ids.next();
                    for (Iterator<PGPSignature> sigs = subject.getSignaturesForID(id); sigs.hasNext();) {
                        PGPSignature sig = sigs.next();
                        sig.init(new JcaPGPContentVerifierBuilderProvider().setProvider(BC), subject);
                        if (!sig.verifyCertification(id, subject)) {
                            throw new CertificateException("Bad certification of " + id);
                        }
                    }
                }
            } catch (PGPException e) {
                throw new CertificateException(e.toString());
            }
        }

        public String toString()
        {
            return "OpenPGP self-certificate of key " + Long.toHexString(ring.getPublicKey().getKeyID());
        }

        public PublicKey getPublicKey()
        {
            try {
                return new JcaPGPKeyConverter().setProvider(BC).getPublicKey(ring.getPublicKey());
            } catch (PGPException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
