package poker.client;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ResourceLoader {
    private static ResourceLoader instance;

    /**
     * Returns the named {@link Boolean}.
     * 
     * @param propertyResource
     *            The resource.
     * @return The {@link Boolean}.
     */
    public boolean getBoolean(final ThemeKey propertyResource) {
        return getBooleanObject(propertyResource);
    }

    /**
     * Returns the named {@link Boolean}.
     * 
     * @param propertyResource
     *            The resource.
     * @return The {@link Boolean}.
     */
    public Boolean getBooleanObject(final ThemeKey propertyResource) {
        return Boolean.valueOf(resolveProperty(propertyResource));
    }

    private String resolveProperty(final ThemeKey key) {
        if (key == null) {
            throw new NullPointerException("propertyResource");
        }

        final String value = AppInfo.getInstance().getProperty2(key);
        if (value == null) {
            throw new IllegalArgumentException(new StringBuffer("Property not found: ").append(key).toString());
        }
        return value;
    }

    private Color parseColor(final String color) {
        final String value = color.trim();
        try {
            return new Color(Integer.decode(value).intValue());
        } catch (final NumberFormatException e) {
            // Not a single number, try an RGB triple instead
            final StringTokenizer tok = new StringTokenizer(value, " \t\r\n,.");
            if (tok.countTokens() == 3) {
                final int[] i = parseIntArray(tok);
                return new Color(i[0], i[1], i[2]);
            } else if (tok.countTokens() == 1) {
                // String of known color
                return NamedColors.fromName(tok.nextToken());
            } else {
                throw new IllegalArgumentException(new StringBuffer("Wrong format: ").append(value).toString());
            }
        }
    }

    /**
     * Returns the named {@link Color}. Uses the {@link NamedColors} class to make the
     * conversion.
     * 
     * @param propertyResource
     *            The resource.
     * @return The {@link Color}.
     * @see poker.client.NamedColors#fromName(String)
     */
    public Color getColor(final ThemeKey propertyResource) {
        return parseColor(resolveProperty(propertyResource));
    }

    /**
     * Returns the icon with the given resource name.
     * 
     * @param resourceName
     *            The name of the Icon resource.
     * @return The {@link Icon} with the given name.
     */
    public Icon getIcon(final String resourceName) {
        return loadImageIcon(resourceName);
    }

    /**
     * Returns the image with the given resource name.
     * 
     * @param resourceName
     *            The name of the Image resource.
     * @return The {@link Image} with the given name.
     */
    public Image getImage2(final String resourceName) {
        return loadImageIcon(resourceName).getImage();
    }

    /**
     * Returns the {@link ImageIcon} from the resource name.
     * 
     * @param resourceName
     *            The name of the icon.
     * @return The icon.
     */
    public ImageIcon loadImageIcon(final String resourceName) {
        final URL imgURL = getResourceUrl(resourceName);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            throw new IllegalArgumentException(new StringBuffer("Resource not found: ").append(resourceName).toString());
        }
    }

    /**
     * Returns the {@link ResourceLoader}.
     * 
     * @return The {@link ResourceLoader} instance.
     */
    public static ResourceLoader getInstance() {
        if (instance == null) {
            synchronized (ResourceLoader.class) {
                if (instance == null) {
                    instance = new ResourceLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the named integer.
     * 
     * @param propertyResource
     *            The resource.
     * @return The integer.
     * @see java.lang.Integer#decode(java.lang.String)
     */
    public int getInt(final ThemeKey propertyResource) {
        return getInteger(propertyResource).intValue();
    }

    private int[] parseIntArray(final StringTokenizer tokenizer) {
        final int[] result = new int[tokenizer.countTokens()];
        int i = 0;

        try {
            while (tokenizer.hasMoreTokens()) {
                result[i++] = Integer.decode(tokenizer.nextToken()).intValue();
            }
        } catch (final NumberFormatException e) {
            throw new IllegalArgumentException(new StringBuffer("Wrong format: ").append(e).toString());
        }

        return result;
    }

    /**
     * Returns the named {@link Integer}.
     * 
     * @param propertyResource
     *            The resource.
     * @return The {@link Integer}.
     * @see java.lang.Integer#decode(java.lang.String)
     */
    public Integer getInteger(final ThemeKey propertyResource) {
        return Integer.decode(resolveProperty(propertyResource));
    }

    private Point parsePoint(final String point) {
        final StringTokenizer tok = new StringTokenizer(point, " \t\r\n(,)");

        if (tok.countTokens() != 2) {
            throw new IllegalArgumentException(new StringBuffer("Wrong format: ").append(point).toString());
        }
        final int[] p = parseIntArray(tok);
        return new Point(p[0], p[1]);
    }

    /**
     * Returns the named {@link Point}
     * 
     * @param propertyResource
     *            The resource.
     * @return The {@link Point}.
     */
    public Point getPoint(final ThemeKey propertyResource) {
        return parsePoint(resolveProperty(propertyResource));
    }

    /**
     * Returns the URL for a resource.
     * 
     * @param name
     *            Name of the resource.
     * @return The URL or <code>null</code> if the resource could not be found.
     */
    public URL getResourceUrl(final String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        return AppInfo.getInstance().getResource(name);
    }

    /**
     * Returns the named string.
     * 
     * @param propertyResource
     *            The resource.
     * @return The string.
     */
    public String getString(final ThemeKey propertyResource) {
        return resolveProperty(propertyResource);
    }

}
