package poker.client;

/**
 * Names a kind of component (the root window, the splash) or a kind of application context.
 */
public class ComponentType extends Identifier
{
    public ComponentType(String name)
    {
        super(name);
    }
}
