package poker.client;

/**
 * Branding keys of texts shown to the user.
 */
public class TextKey extends ThemeKey2
{
    public static final TextKey TRADEMARK = new TextKey("trademark");

    private TextKey(String name)
    {
        super(name);
    }
}
