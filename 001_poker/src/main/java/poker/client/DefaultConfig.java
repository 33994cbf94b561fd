package poker.client;

import java.awt.Component;

import ui.PokerClientApp;

/**
 * Makes the client's components: in the applet the root is the applet itself (cS), otherwise a
 * ClientFrame (FrameFactory); both give the connection splash.
 */
public class DefaultConfig implements ComponentTransformer
{
    private final FrameFactory factory = PokerClientApp.isApplet() ? new cS() : new FrameFactory();

    public Component transform(ComponentType type, Component component)
    {
        return factory.transform(type, component);
    }
}
