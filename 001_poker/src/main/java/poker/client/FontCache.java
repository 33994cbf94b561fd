/*
 * Creates AWT fonts for the client. It falls back to the "Dialog" family when the requested family
 * is not installed, and it shrinks sizes 8 to 16 on screens that report under 96 dpi. The single
 * instance is built when the class loads. Its constructor reads the installed family names, the
 * screen resolution and the size table once, so createFont works from that snapshot for the life
 * of the program.
 */
package poker.client;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// caches the available font families and creates fonts,
// using smaller sizes on screens below 96 dpi
public class FontCache
{
    /**
     * Built eagerly during class initialisation, so the font and toolkit queries in the
     * constructor run the first time FontCache is touched.
     */
    private static final FontCache instance = new FontCache();
    
    private int screenResolution;
    private final List availableFamilies;
    private Map sizeMap;

    // singleton constructor
    private FontCache()
    {
        availableFamilies = loadFontFamilies();
        screenResolution = getScreenResolution2();
        sizeMap = buildSizeMap();
    }

    /**
     * Maps a requested point size to the size used on low-resolution screens. Most sizes drop by
     * one, but 15 and 16 both map to 15. Sizes outside 8 to 16 have no entry and are used
     * unchanged.
     */
    private Map buildSizeMap()
    {
        Map result = new HashMap();
        
        result.put(new Integer(8), new Integer(7));
        result.put(new Integer(9), new Integer(8));
        result.put(new Integer(10), new Integer(9));
        result.put(new Integer(11), new Integer(10));
        result.put(new Integer(12), new Integer(11));
        result.put(new Integer(13), new Integer(12));
        result.put(new Integer(14), new Integer(13));
        result.put(new Integer(15), new Integer(15));
        result.put(new Integer(16), new Integer(15));

        return result;
    }

    public Font createFont(String name, int style, int size)
    {
        Font result;

        int adjustSize = size;

        // For example, on a 72 dpi screen a request for 12 becomes 11 and a request for 20 stays
        // 20. At 96 dpi or above, every size is used as requested.
        if (screenResolution < 96)
        {
            Object temp = sizeMap.get(new Integer(size));

            if (temp != null)
            {
                adjustSize = ((Integer) temp).intValue();
            }
        }

        // Family names must match exactly, since List.contains uses String.equals.
        if (availableFamilies.contains(name))
        {
            result = new Font(name, style, adjustSize);
        }
        else
        {
            result = new Font("Dialog", style, adjustSize);
        }

        return result;
    }

    public static FontCache getInstance()
    {
        return instance;
    }

    public int getScreenResolution2()
    {
        int result;

        result = Toolkit.getDefaultToolkit().getScreenResolution();

        return result;
    }

    private List loadFontFamilies()
    {
        List result;
        GraphicsEnvironment ge;
        String[] families;

        ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        families = ge.getAvailableFontFamilyNames();
        result = new ArrayList(families.length);

        for (int i = 0; i < families.length; i++)
        {
            result.add(families[i]);
        }

        // Wrapped read-only because this list is kept for the lifetime of the singleton.
        result = Collections.unmodifiableList(result);

        return result;
    }
}
