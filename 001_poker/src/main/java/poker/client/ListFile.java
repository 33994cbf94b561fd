package poker.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A list kept in a file of the working folder: under each key (a user name) a number (the note's
 * level) and a text (the note). The file is read when the list is made and written by save().
 */
public class ListFile
{
    private static final Log log = LogFactory.getLog(ListFile.class);

    private final File file;
    private final Properties entries = new Properties();

    public ListFile(String name) throws IOException
    {
        file = new File(name);
        if (file.exists())
        {
            InputStream in = new FileInputStream(file);
            try
            {
                entries.load(in);
            }
            finally
            {
                in.close();
            }
        }
    }

    public boolean isEmpty()
    {
        return entries.isEmpty();
    }

    public List keys()
    {
        return new ArrayList(entries.stringPropertyNames());
    }

    /**
     * The number stored under the key; the value is "number:text".
     */
    public int getName(String key) throws ListFileException
    {
        String value = get(key);
        return Integer.parseInt(value.substring(0, value.indexOf(':')));
    }

    public String getExtra(String key) throws ListFileException
    {
        String value = get(key);
        return value.substring(value.indexOf(':') + 1);
    }

    private String get(String key) throws ListFileException
    {
        String value = entries.getProperty(key);
        if (value == null)
            throw new ListFileException("No entry " + key + " in " + file);
        return value;
    }

    public void add(String key, int number, String text)
    {
        entries.setProperty(key, number + ":" + (text == null ? "" : text));
    }

    public void remove(String key)
    {
        entries.remove(key);
    }

    public void save()
    {
        try
        {
            OutputStream out = new FileOutputStream(file);
            try
            {
                entries.store(out, null);
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            log.error("Could not save " + file, e);
        }
    }
}
