/*
 * Top-level window whose content is a single navigation panel. It relays its own resize, show and
 * close events through a listener to overridable notify methods, and builds its title from a base
 * title plus the name of a connection state. As an Observer it receives integer states, shows them
 * in the title and forwards some of them to an AppExit controller. Construction stores the frame
 * in a static instance field, and setup failures are printed rather than thrown.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

public class TournamentAreaFrame extends javax.swing.JFrame implements Observer {

	private JPanel contentPane = null;
	private NavigationPanel navigationPanel = null;
	private AppExit controller = null;
	/**
	 * Created during field initialization, so it already exists when initialize registers it.
	 */
	public FrameListener frameListener = new FrameListener();
	public Component activeComponent;
	private String baseTitle = "";
	private int state = 0;
	public static TournamentAreaFrame instance;
/**
 * Bound to the enclosing frame; each handler acts only on events whose source is that frame.
 */
class FrameListener implements java.awt.event.ComponentListener, java.awt.event.WindowListener {
	private final TournamentAreaFrame frame;
    
	public FrameListener() {
		frame = TournamentAreaFrame.this;;
	}
	public void componentHidden(java.awt.event.ComponentEvent event) {
	}
	public void componentMoved(java.awt.event.ComponentEvent event) {
	}
	public void componentResized(java.awt.event.ComponentEvent event) {
		if(event.getSource() == frame)
			(TournamentAreaFrame.this).onComponentResized(frame, event);
	}
	public void componentShown(java.awt.event.ComponentEvent event) {
		if(event.getSource() == frame)
			(TournamentAreaFrame.this).onComponentShown(frame, event);
	}
	public void windowActivated(java.awt.event.WindowEvent event) {
        
    }
	public void windowClosed(java.awt.event.WindowEvent event) {
		if(event.getSource() == frame)
			(TournamentAreaFrame.this).onWindowClosed(frame, event);
	}
	public void windowClosing(java.awt.event.WindowEvent event) {
	}
	public void windowDeactivated(java.awt.event.WindowEvent event) {
	}
	public void windowDeiconified(java.awt.event.WindowEvent event) {
	}
	public void windowIconified(java.awt.event.WindowEvent event) {
	}
	public void windowOpened(java.awt.event.WindowEvent event) {
	}
}
public TournamentAreaFrame() {
	super();
	initialize();
}
/**
 * Creates the content pane on first use; it holds the navigation panel.
 *
 * @return javax.swing.JPanel
 */
private JPanel createContentPane() {
	// Built lazily; the nested createContentPane call below returns the panel just assigned,
	// because the field is already non-null at that point.
	if(contentPane == null)
        try
        {
            contentPane = new JPanel();
            contentPane.setName("JFrameContentPane");
            contentPane.setLayout(new BorderLayout());
            createContentPane().add(getNavigationPanel(), BorderLayout.CENTER);
        }
        catch(Throwable t)
        {
            logError(t);
        }
	return contentPane;
}
private NavigationPanel getNavigationPanel() {
	if(navigationPanel == null)
        try
        {
            navigationPanel = new NavigationPanel();
            navigationPanel.setName("NavigationPanel");
        }
        catch(Throwable t)
        {
            logError(t);
        }
	return navigationPanel;
}
/**
 * handleClosed, handleResize and handleShown wrap the notify methods, so a failure in an override
 * is printed instead of propagating out of the listener.
 */
private void handleClosed(java.awt.event.WindowEvent aEvent) {
	try
    {
        notifyClosed(aEvent);
    }
    catch(Throwable t)
    {
        logError(t);
    }
}
private void handleResize(java.awt.event.ComponentEvent aEvent) {
	try
    {
        notifyResized(aEvent);
    }
    catch(Throwable t)
    {
        logError(t);
    }
}
private void handleShown(java.awt.event.ComponentEvent aEvent) {
	try
    {
        notifyShown(aEvent);
    }
    catch(Throwable t)
    {
        logError(t);
    }
}
private void initialize() {
    try
    {
    	// Set first, so the static field points at this frame even if a later step throws.
    	instance = this;
        setIconImage(ResourceLoader.getInstance().getImage2("/ui/graphics/appicon.gif"));
		setName("TournamentAreaFrame");
		// Disposing the window on close is what produces the windowClosed event handled by the
		// listener.
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		setSize(660, 355);
		setContentPane(createContentPane());
        registerListeners();
    }
    catch(Throwable t)
    {
        logError(t);
    }
    // Placed outside the try, so the title is set even when setup fails.
    refreshTitle(); 
}
private void logError(Throwable t)
{
	t.printStackTrace();
}
private void registerListeners() throws Exception
{
	this.addComponentListener(frameListener);
	this.addWindowListener(frameListener);	
}
	/**
	 * Static relays used by FrameListener; each calls the private handler of the frame it is
	 * given.
	 */
	public static void onComponentResized(poker.client.TournamentAreaFrame arg1, java.awt.event.ComponentEvent arg2) {arg1.handleResize(arg2);}
	public static void onComponentShown(poker.client.TournamentAreaFrame arg1, java.awt.event.ComponentEvent arg2) {arg1.handleShown(arg2);}
	public static void onWindowClosed(poker.client.TournamentAreaFrame arg1, java.awt.event.WindowEvent arg2) {arg1.handleClosed(arg2);}
	public void addComponent(java.awt.Component arg1) {
	    getNavigationPanel().pushComponent(arg1);
	}
	public void setActiveComponent(Component activeComponent)
	{
		this.activeComponent = activeComponent;
	}
	public void setBaseTitle(String title)
	{
		this.baseTitle = title;
		refreshTitle();
	}
	public void showMessage(String msg) {
		getNavigationPanel().setServerTime(msg);
	}
	public void setController(AppExit source) {
		controller = source;
	}
	public void notifyResized(java.awt.event.ComponentEvent aEvent){};
	/**
	 * Each time the frame is shown, the current activeComponent is pushed onto the navigation
	 * panel; notifyClosed clears the panel again.
	 */
	public void notifyShown(java.awt.event.ComponentEvent aEvent)
	{ 
		getNavigationPanel().pushComponent(activeComponent);
	}
	public void notifyClosed(java.awt.event.WindowEvent aEvent) {
		getNavigationPanel().clear();
	}
	public void update(Observable source, Object object) {
		// Non-Integer notifications are ignored. The title is refreshed for every integer state,
		// but only states 1, 4 and 5 reach the controller, so setController must be called before
		// those arrive.
		if (object instanceof Integer) {
			state = ((Integer)object).intValue();	
			refreshTitle();
			// some states are passed on to the controller
			switch(state) {					
				case 1:
					controller.onState1();
					break;
				case 4:
					controller.onState4();
					break;
				case 5:
					controller.onState5();
					break;
			}
		}
	}
	public void refreshTitle() {
		// For example, a base title "Lobby" gives "Lobby [" + state name + "]"; with the default
		// empty base title, the title starts with a space.
		String statename = "["+ConnectionStatus.stateName(state);
		statename += "]";
		setTitle(baseTitle+" "+statename);
	}
}
