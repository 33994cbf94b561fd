package util.crypt;

/**
 * The login-data encryption as CryptUtil and UserPrefsStore use it; util.crypt.impl.CryptImpl (crypt.jar) implements it.
 */
public interface ICrypt
{
    boolean clear();

    boolean decryptSavedData();

    boolean generateKeysAndEncryptLoginInfo(String nickname, String password);

    String getDecryptedNickname();

    String getDecryptedPassword();
}
