package poker.client;

/**
 * A key of the branding properties; its string is the property name.
 */
public class ThemeKey2 extends Identifier
{
    public static final ThemeKey2 BRAND = new ThemeKey2("brand");
    public static final ThemeKey2 SKIN = new ThemeKey2("skin");

    protected ThemeKey2(String name)
    {
        super(name);
    }
}
