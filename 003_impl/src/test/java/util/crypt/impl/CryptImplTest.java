/*
 * Tests login encryption through CryptUtil. Generating keys and encrypting a nickname and password
 * writes the armoured message 3.asc and the files 1.pgp and 2.pgp; a new CryptUtil decrypts them
 * back, and clear removes all three. The second test changes one bit inside the encrypted packets
 * and expects decryption to fail. Each test's files are cleared after it runs.
 */
package util.crypt.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.openpgp.PGPUtil;
import org.junit.After;
import org.junit.Test;

import util.crypt.CryptUtil;
import util.crypt.ICrypt;

/** Runs in the working folder target/crypt-work (surefire's workingDirectory), where CryptImpl writes its files. */
public class CryptImplTest
{
    @After
    public void clear()
    {
        new CryptUtil().clear();
    }

    @Test
    public void savesDecryptsAndClearsTheLogin() throws Exception
    {
        ICrypt crypt = new CryptUtil();
        assertTrue(crypt.generateKeysAndEncryptLoginInfo("Anna", "pa55word"));
        // 3.asc holds ASCII armour, and the password must not appear in it as plain text.
        String armoured = new String(Files.readAllBytes(new File("3.asc").toPath()), StandardCharsets.UTF_8);
        assertTrue(armoured.startsWith("-----BEGIN PGP MESSAGE-----"));
        assertFalse(armoured.contains("pa55word"));
        assertTrue(new File("1.pgp").length() > 0 && new File("2.pgp").length() > 0);

        // A fresh instance has only the files to go on, so this shows the login can be read back
        // without the first object.
        ICrypt next = new CryptUtil();
        assertTrue(next.decryptSavedData());
        assertEquals("Anna", next.getDecryptedNickname());
        assertEquals("pa55word", next.getDecryptedPassword());

        assertTrue(next.clear());
        assertFalse(new File("3.asc").exists() || new File("1.pgp").exists() || new File("2.pgp").exists());
        // With the files gone, decryption reports false rather than throwing.
        assertFalse(new CryptUtil().decryptSavedData());
    }

    @Test
    public void aChangedMessageIsNotDecrypted() throws Exception
    {
        ICrypt crypt = new CryptUtil();
        assertTrue(crypt.generateKeysAndEncryptLoginInfo("Anna", "pa55word"));
        byte[] packets;
        // getDecoderStream strips the armour and gives the raw OpenPGP packets.
        try (InputStream in = PGPUtil.getDecoderStream(new FileInputStream("3.asc"))) {
            packets = in.readAllBytes();
        }
        packets[packets.length - 30] ^= 1; // one bit of the encrypted data, armour and checksum made anew
        ByteArrayOutputStream armoured = new ByteArrayOutputStream();
        try (ArmoredOutputStream out = new ArmoredOutputStream(armoured)) {
            out.write(packets);
        }
        try (FileOutputStream out = new FileOutputStream("3.asc")) {
            out.write(armoured.toByteArray());
        }
        // The changed bit must be caught while decrypting, and decryptSavedData reports that as
        // false.
        assertFalse(crypt.decryptSavedData());
    }
}
