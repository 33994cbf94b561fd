/*
 * Forwards login-credential encryption to an ICrypt implementation that is loaded by reflection
 * when the class initializes. Loading first tries the normal classpath, then falls back to a
 * URLClassLoader over crypt.jar and the cryptix jars in the working directory. If both attempts
 * fail, implementation stays null, and each forwarding method returns false or null instead.
 * hasImplementation lets callers tell that case apart from an operation that simply failed.
 */
package util.crypt;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

public class CryptUtil implements ICrypt
{
    public static final String IMPL_CLASS = "util.crypt.impl.CryptImpl";

    private static final ICrypt implementation;

    static
    {
        ICrypt crypt;

        try
        {
            // Throwable is caught, so linkage errors as well as exceptions move on to the fallback
            // loader.
            crypt = (ICrypt) Class.forName(IMPL_CLASS).newInstance();
        } catch (Throwable t)
        {
            // try to create ICrypt instance from alternate classpath
            try
            {
                // The system class loader is the parent, so it is searched before the listed jars;
                // true makes forName initialize the class.
                crypt = (ICrypt) Class.forName(IMPL_CLASS, true, new URLClassLoader(getUrls(),
                        ClassLoader.getSystemClassLoader())).newInstance();
            } catch (Exception e)
            {
                System.err.println("Failed to create instance of " + IMPL_CLASS + ": " + e);
                // The error is printed and not rethrown, so class initialization still completes
                // with a null implementation.
                crypt = null;
            }
        }
        implementation = crypt;
    }

    public boolean clear()
    {
        return implementation == null ? false : implementation.clear();
    }

    public boolean decryptSavedData()
    {
        return implementation == null ? false : implementation.decryptSavedData();
    }

    public boolean generateKeysAndEncryptLoginInfo(String nickname, String password)
    {
        return implementation == null ? false : implementation.generateKeysAndEncryptLoginInfo(nickname, password);
    }

    public String getDecryptedNickname()
    {
        return implementation == null ? null : implementation.getDecryptedNickname();
    }

    public String getDecryptedPassword()
    {
        return implementation == null ? null : implementation.getDecryptedPassword();
    }

    private static URL[] getUrls()
    {
        URL urls[] = new URL[0];

        // cdir already ends in a separator, so with user.dir /home/u the cryptix entries become
        // /home/u//cryptix-jce-api.jar, while crypt.jar gets /home/u/crypt.jar.
        String cdfs = "/";
        String cdir = System.getProperty("user.dir") + File.separatorChar;

        try
        {
            urls = new URL[]{
                new URL("file", "", cdir + "crypt.jar"),
                new URL("file", "", cdir + cdfs + "cryptix-jce-api.jar"),
                new URL("file", "", cdir + cdfs + "cryptix-jce-provider.jar"),
                new URL("file", "", cdir + cdfs + "cryptix-message.jar"),
                new URL("file", "", cdir + cdfs + "cryptix-openpgp.jar"),
                new URL("file", "", cdir + cdfs + "cryptix-pki.jar")
            };
        } catch (IOException e)
        {
            // On failure the empty array is returned, so the fallback loader gets no extra jars
            // beyond its parent.
            System.err.println("Unable to create url array: " + e);
        }
        return urls;
    }

    public boolean hasImplementation() {
        return implementation != null;
    }
}
