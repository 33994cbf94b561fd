package poker.client;

/**
 * Panel showing the "no rake" image.
 */

public class HideRakePanel extends IconPanel {

public HideRakePanel() {
	super();
	updateSize();
}

/**
 * Errors during setup are ignored.
 * @param exception java.lang.Throwable
 */
private void handleError(Throwable exception) {
	
}

/**
 * Sets the panel's icon and fixed size.
 */
private void updateSize() {
	try {
	setName("HideRakePanel");	
	// Any failure here is swallowed by handleError, which can leave the panel without an icon or
	// size.
	setIcon( ResourceLoader.getInstance().getIcon( "/ui/graphics/norake.jpg" ) );
	setSize( 83, 65 );
	setResizable( false );
	} catch (java.lang.Throwable ivjExc) {
		handleError(ivjExc);
	}
}
}
