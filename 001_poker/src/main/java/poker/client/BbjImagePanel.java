/*
 * Shows the bbjpanel.gif icon from resources on a non-opaque panel. Any error while loading goes
 * to an empty handler.
 */
package poker.client;

public class BbjImagePanel extends IconPanel {

    public BbjImagePanel() {
        super();
        initLayout();
    }

    private void handleError( Throwable exception ) {
    }

    private void initLayout() {
        try {
            this.setName("BBJImagePanel");
            this.setIcon( ResourceLoader.getInstance().getIcon(
                    "/ui/graphics/bbjpanel.gif" ) );
            this.setOpaque(false);
            this.setSize(154, 63);
        } catch( Throwable e ) {
            handleError(e);
        }
        // Sizes the panel to the loaded icon, replacing the 154x63 size set above.
        this.setSize(getIcon().getIconWidth(), getIcon().getIconHeight());
    }

}
