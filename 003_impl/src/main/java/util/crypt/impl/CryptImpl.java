package util.crypt.impl;

import cryptix.jce.provider.CryptixCrypto;
import cryptix.message.EncryptedMessage;
import cryptix.message.EncryptedMessageBuilder;
import cryptix.message.KeyBundleMessage;
import cryptix.message.LiteralMessage;
import cryptix.message.LiteralMessageBuilder;
import cryptix.message.Message;
import cryptix.message.MessageException;
import cryptix.message.MessageFactory;
import cryptix.message.NotEncryptedToParameterException;
import cryptix.message.SignedMessage;
import cryptix.message.SignedMessageBuilder;
import cryptix.openpgp.PGPArmouredMessage;
import cryptix.openpgp.PGPKeyBundle;
import cryptix.openpgp.provider.CryptixOpenPGP;
import cryptix.pki.CertificateBuilder;
import cryptix.pki.KeyBundle;
import cryptix.pki.KeyBundleException;
import cryptix.pki.KeyBundleFactory;
import cryptix.pki.PrincipalBuilder;
import cryptix.pki.PrincipalException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Collection;

import util.crypt.ICrypt;

public class CryptImpl implements ICrypt {

    /**
     * The Cryptix license file
     */
    private static final String LICENCE_FILE = "CRYPTIX";

    /**
     * The passphrase protecting the private key. If this does not match, the files cannot be read
     */
    private static final String TEST_PHRASE = "B2BPoker_Network";

    /**
     * Indexer used in protecting the files, the indexer is a char used to separate the different
     * fields. There are two fields stored in the file. The Nickname and the Password
     */
    private static final char INDEXER = (char) 167;

    /**
     * The file that contains a public key
     */
    private static final String P1P = "1.pgp";

    /**
     * The file that contains a private key
     */
    private static final String P2P = "2.pgp";

    /**
     * The file that contains a username and password.
     */
    private static final String P3P = "3.asc";

    /**
     * The decrypted nickname, set by decryptSavedData
     */
    private String m_sNickname;

    /**
     * The decrypted password, set by decryptSavedData
     */
    private String m_sPassword;

    static {
        checkLicense();
        init();
    }

    /**
     * Used for debug purposes. Shows the correct information depending on the exception thrown.
     * 
     * @param exception The exception that caused the change
     * @return A value that can be used to directly return the caller of this method
     */
    private boolean checkException(Exception exception) {

        if (exception instanceof IOException) {

            error("IOException, files correct? "+exception);

        } else if (exception instanceof NoSuchAlgorithmException) {

            error("Cannot find the OpenPGP MessageFactory fot Cryptix: "+exception);

        } else if (exception instanceof NotEncryptedToParameterException) {

            error("Cannot encrypt with this key: "+exception);

        } else if (exception instanceof UnrecoverableKeyException) {

            error("Testphrase incorrect: "+exception);

        } else if (exception instanceof MessageException) {

            error("Failed handling the message: "+exception);

        } else if (exception instanceof KeyBundleException) {
            error("KeyBundleException: "+exception);

        } else if (exception instanceof PrincipalException) {
            error("PrincipalException: "+exception);

        } else if (exception instanceof CertificateException) {
            error("CertificateException: "+exception);

        } else {

            error("Unknown exception: "+exception, exception);
        }

        return false;
    }

    /**
     * Used to check if the license file exists. If not saves it
     * 
     */
    private static void checkLicense() {

        File file = new File(LICENCE_FILE);

        if (!file.exists()) {

            InputStream in =
                    util.crypt.impl.CryptImpl.class.getResourceAsStream(LICENCE_FILE);
            if (in == null) {
                return;
            }

            FileOutputStream out = null;
            try {

                file.createNewFile();
                out = new FileOutputStream(file);
                copyLicenseData(in, out);

            } catch (IOException ex) {
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception exception) {

                }
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * Deletes the key files and the encrypted login file
     * 
     * @return True if all existing files were deleted
     */
    public boolean clear() {
        try {
            File file1 = new File(P1P);
            File file2 = new File(P2P);
            File file3 = new File(P3P);
            boolean b = true;
            if (file1.exists()) {
                b &= file1.delete();
            }
            if (file2.exists()) {
                b &= file2.delete();
            }
            if (file3.exists()) {
                b &= file3.delete();
            }
            return b;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Copies one stream to another
     * 
     * @param in The new stream where data should be copied from
     * @param out The stream to were the data should be copied to, ie the license file
     * @throws java.io.IOException
     */
    private static void copyLicenseData(InputStream in, OutputStream out) throws IOException {

        String line;
        PrintStream pout = new PrintStream(out);
        BufferedReader dataIn = new BufferedReader(new InputStreamReader(in));

        while ((line = dataIn.readLine()) != null) {

            pout.println(line);
        }

        pout.flush();
    }

    /**
     * Decrypts the data saved locally
     * 
     * @return True if decryption succeded
     */
    public boolean decryptSavedData() {

        Message message = null;
        KeyBundle publicKey = null;
        KeyBundle privateKey = null;
        MessageFactory messageFactory = null;
        String sUserprop = null;

        boolean bSucceded = true;
        FileInputStream inputStream = null;

        try {
            messageFactory = MessageFactory.getInstance("OpenPGP");

            inputStream = new FileInputStream(P2P);
            Collection messages = messageFactory.generateMessages(inputStream);
            KeyBundleMessage keyBundleMessage = (KeyBundleMessage) messages.iterator().next();
            publicKey = keyBundleMessage.getKeyBundle();
            inputStream.close();

            inputStream = new FileInputStream(P1P);
            messages = messageFactory.generateMessages(inputStream);
            keyBundleMessage = (KeyBundleMessage) messages.iterator().next();
            privateKey = keyBundleMessage.getKeyBundle();
            inputStream.close();

            inputStream = new FileInputStream(P3P);
            messages = messageFactory.generateMessages(inputStream);
            message = (Message) messages.iterator().next();
            inputStream.close();

            if (message instanceof EncryptedMessage) {
                message = ((EncryptedMessage) message).decrypt(publicKey, TEST_PHRASE.toCharArray());
            } else {
                bSucceded = false;
            }

            if ((message instanceof SignedMessage)) {
                if (bSucceded) {
                    if (((SignedMessage) message).verify(privateKey)) {
                        message = ((SignedMessage) message).getContents();
                    } else {
                        bSucceded = false;
                    }
                } else {
                    bSucceded = false;
                }
            } else {
                bSucceded = false;
            }

            if ((message instanceof LiteralMessage)) {
                if (bSucceded) {
                    sUserprop = ((LiteralMessage) message).getTextData();
                }
            } else {
                bSucceded = false;
            }

            if (bSucceded) {
                int iIndex = sUserprop.indexOf(INDEXER);
                this.m_sNickname = sUserprop.substring(0, iIndex);
                int iIndex2 = sUserprop.indexOf(INDEXER, iIndex + 1);
                this.m_sPassword = sUserprop.substring(iIndex + 1, iIndex2);
            }

            return bSucceded;

        } catch (Exception exception) {

            return this.checkException(exception);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                }
            }
        }

    }

    /**
     * Prints the error to standard error
     * 
     * @param err
     */
    private void error(String err) {
        System.err.println(err);
    }

    /**
     * Prints the error and the stack trace to standard error
     * 
     * @param err
     * @param t
     */
    private void error(String err, Throwable t) {
        System.err.println(err);
        t.printStackTrace(System.err);
    }

    /**
     * Generates new keys, and the encrypts the username and password and saves it locally
     * 
     * @param sNickname The username
     * @param sPassword The password corresponding to the username
     * @return True if generating the keys and saving the files encrypted succeded
     */
    public boolean generateKeysAndEncryptLoginInfo(String sNickname, String sPassword) {

        FileOutputStream outputStream = null;
        try {
            SecureRandom sr = new SecureRandom();
            KeyBundleFactory keyBundleFactory = KeyBundleFactory.getInstance("OpenPGP");

            PGPKeyBundle legacyPublicKey =
                    (PGPKeyBundle) keyBundleFactory.generateEmptyKeyBundle();
            PGPKeyBundle legacyPrivateKey =
                    (PGPKeyBundle) keyBundleFactory.generateEmptyKeyBundle();

            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("OpenPGP/Legacy/RSA");
            keyPairGenerator.initialize(1024, sr);

            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            PublicKey pubkey = keyPair.getPublic();
            PrivateKey privkey = keyPair.getPrivate();

            Message message;

            MessageDigest digest = MessageDigest.getInstance("MD5");

            PrincipalBuilder princBuilder = PrincipalBuilder.getInstance("OpenPGP/UserID");

            byte[] principalData = digest.digest(sNickname.getBytes());
            String strUser = toHex(principalData);

            Principal userid = princBuilder.build(strUser);

            CertificateBuilder certBuilder = CertificateBuilder.getInstance("OpenPGP/Legacy/Self");

            Certificate cert = certBuilder.build(pubkey, userid, privkey, sr);

            legacyPublicKey.addCertificate(cert);
            legacyPrivateKey.addCertificate(cert);

            legacyPrivateKey.addPrivateKey(privkey, pubkey, TEST_PHRASE.toCharArray(), sr);

            //Save public key
            outputStream = new FileOutputStream(P1P);
            outputStream.write(legacyPublicKey.getEncoded());
            outputStream.close();

            //Save private key
            outputStream = new FileOutputStream(P2P);
            outputStream.write(legacyPrivateKey.getEncoded());
            outputStream.close();

            String sData = sNickname + INDEXER + sPassword + INDEXER + "";

            LiteralMessageBuilder literalMessageBuilder = LiteralMessageBuilder.getInstance("OpenPGP");
            literalMessageBuilder.init(sData);

            message = literalMessageBuilder.build();

            SignedMessageBuilder signedMessageBuilder =
                    SignedMessageBuilder.getInstance("OpenPGP/Legacy");
            signedMessageBuilder.init(message);
            signedMessageBuilder.addSigner(legacyPrivateKey, TEST_PHRASE.toCharArray());

            message = signedMessageBuilder.build();

            EncryptedMessageBuilder encryptedMessageBuilder =
                    EncryptedMessageBuilder.getInstance("OpenPGP/Legacy");
            encryptedMessageBuilder.init(message);
            encryptedMessageBuilder.addRecipient(legacyPublicKey);

            message = encryptedMessageBuilder.build();

            PGPArmouredMessage PGParmouredMessage = new PGPArmouredMessage(message);

            //Saves the nickname/password encrypted
            outputStream = new FileOutputStream(P3P);
            outputStream.write(PGParmouredMessage.getEncoded());

            outputStream.close();

        } catch (Exception exception) {

            return checkException(exception);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException exception) {
                }
            }
        }
        return true;
    }

    /**
     * Returns the decrypted nickname
     * 
     * @return The decrypted nickname
     */
    public String getDecryptedNickname() {

        return this.m_sNickname;
    }

    /**
     * Returns the decrypted password
     * 
     * @return The decrypted password
     */
    public String getDecryptedPassword() {

        return this.m_sPassword;
    }

    /**
     * Adds two security providers when the class is loaded.
     * 
     */
    private static void init() {

        Security.addProvider(new CryptixCrypto());
        Security.addProvider(new CryptixOpenPGP());
    }

    /**
     * Converts the byte array into a hexadecimal string
     * 
     * @param b The byte array
     * @return A hexadecimal string representation of the byte array
     */
    public String toHex(byte[] b) {
        StringBuffer buf = new StringBuffer();
        char c;

        for (int i = 0; i < b.length; i++) {

            c = Character.forDigit((b[i] >> 4) & 0xf, 16);
            buf.append(c);

            c = Character.forDigit(b[i] & 0xf, 16);
            buf.append(c);
        }
        return buf.toString();
    }

}
