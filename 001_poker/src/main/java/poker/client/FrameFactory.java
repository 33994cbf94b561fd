package poker.client;

import java.awt.Component;

import javax.swing.JMenuBar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the default implementation for the ComponentTransformer
 * interface.  This just packs what ever MenuBase (if any)
 * is provided.
 */
public class FrameFactory implements ComponentTransformer
{

/**
 * Constructor.
 */
public FrameFactory()
{
	super();
}

/**
 * @see poker.client.ComponentTransformer
 */
public Component transform( ComponentType type, Component rep )
{
	// Only ROOT and SPLASH are handled; every other type returns null.
	if( type.equals( ComponentTypes.ROOT ) )
	{
		return createRootComponent();
	}
	else if(type.equals( ComponentTypes.SPLASH ) )
	{
		return ConnectionSplash.getInstance();
	}
	
	
	return null;
}

/**
 * Delegate for creating the main frame.
 */
public Component createRootComponent()
{
	return wrapInFrame( FileMenu2.getInstance() );
}

/**
 * Creates a frame instance.
 * Once created the frame will be provided with the JMenuBar and content pane.
 */
public ClientFrame createFrame()
{
	return new ClientFrame();
}

/**
 * Wraps a Component into a ClientFrame using the default rules.
 * If Component is a MenuBase, then the menu items are extracted using the
 * MenuBase buildMenus method.
 * To customize the wrapping, the following methods are provided.
 * <UL>
 * <LI> MenuBase.buildMenus
 * <LI> MenuBase.installMenus
 * <LI> FrameFactory.createFrame
 * </UL>
 * @param rep   The Component to be placed within the frame.
 * @return      The frame containing rep, or null if rep is not a MenuBase.
 */
public Component wrapInFrame( Component rep )
{
	ClientFrame rframe = null;
	
	// Only a MenuBase gets a frame; anything else logs an error and returns null.
	if( rep instanceof MenuBase )
	{
		rframe = createFrame();
		MenuBase cmb = (MenuBase)rep;
		JMenuBar menubar = new JMenuBar();
		
		// buildMenus runs before installMenus, and both must finish before setJMenuBar so the bar
		// is complete when the frame packs.
		cmb.buildMenus( menubar );
		cmb.installMenus( menubar );
		
		rframe.setJMenuBar( menubar );
		
		//set the content pane to the menu base
		rframe.setContentPane( cmb );
		rframe.setContent( rep );
		// pack runs after the menu bar and content are set, so the size includes them. The frame
		// is left hidden for the caller to show.
		rframe.pack();
		WindowUtil.setVisible( rframe, false );
	}
	
	if( rframe == null )
	{
		log.error( "Could not create frame for Component: " + rep );
	}
	
	return rframe;
}

private static final Log log = LogFactory.getLog( FrameFactory.class );
}
