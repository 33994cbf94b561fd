package poker.client;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

/**
 * A key store loaded under a password, either from a file or from a resource beside a class.
 */
public class KeyStoreFile
{
    private final KeyStore keyStore;

    public KeyStoreFile(String name, char[] password) throws KeyStoreFileException
    {
        this(name, password, false, null);
    }

    /**
     * @param asResource true to read the store as a resource of owner, false to read it as a file
     */
    public KeyStoreFile(String name, char[] password, boolean asResource, Class owner)
            throws KeyStoreFileException
    {
        InputStream in = null;
        try
        {
            in = asResource ? owner.getResourceAsStream(name) : new FileInputStream(name);
            if (in == null)
            {
                throw new KeyStoreFileException("Key store not found: " + name, null);
            }
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(in, password);
        }
        catch (KeyStoreFileException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new KeyStoreFileException("Could not load key store " + name, e);
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (Exception e)
            {
                // ignore
            }
        }
    }

    public KeyStore getKeyStore()
    {
        return keyStore;
    }
}
