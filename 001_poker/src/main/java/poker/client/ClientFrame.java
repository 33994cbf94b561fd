/*
 * An application window that is not resizable, keeps a separately tracked content component,
 * forwards window activation and deactivation to a GamePanel's view, and spells euro signs in
 * titles as "EUR". The constructor enables window events so that processWindowEvent sees
 * activation changes even when no listener is registered. Clicking the close button does nothing
 * by default, so closing has to be handled by the caller. The content reference is guarded by a
 * monitor shared by every ClientFrame.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClientFrame
		extends JFrame
{
	private static final Log
			 log =
			LogFactory
					.getLog(ClientFrame.class);

	/**
	 * The monitor is static, so getContent and setContent on different frames all contend for the
	 * same lock.
	 */
	private static final Object
			 monitor =
					new Object();

	/**
	 * Only recorded here: setContent does not add the component to the content pane.
	 */
	private Component content;

	public ClientFrame()
	{
		

		initLayout();
	}


	public void finalize() throws Throwable
	{
		
		super.finalize();
	}

	public Component getContent()
	{
		synchronized (monitor)
		{
			return content;
		}
		
	}

	private void forwardActivated(boolean active)
	{
		// Only GamePanel content receives activation changes; any other content is ignored.
		if (getContent() instanceof GamePanel)
		{
			((GamePanel) getContent()).getView()
					.setActive(active);
		}
		
	}

	private void initLayout()
	{
		getContentPane().setLayout(new BorderLayout());
		this.setResizable(false);
		this.setIconImage(new ImageIcon(
				AppInfo.getInstance().getResource(
						"/ui/graphics/appicon.gif"))
				.getImage());
		// Closing the window neither hides nor disposes the frame unless other code reacts to the
		// close event.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		enableEvents(WindowEvent.WINDOW_EVENT_MASK
									);
	}

	public void processWindowEvent(WindowEvent event)
	{
		switch (event.getID())
		{
			case WindowEvent.WINDOW_ACTIVATED :
				forwardActivated(true);
				break;
			case WindowEvent.WINDOW_DEACTIVATED :
				forwardActivated(false);
				break;
			default :
				break;
		}

		// The superclass call must come last so that registered window listeners still receive
		// every event, including activation.
		super.processWindowEvent(event);
	}

	/**
	 * Set or restore the frame's iconified state. Will take no action
	 * if the iconified state is already what was specified.
	 * 
	 * @param iconified
	 */
	public void setIconified(boolean iconified)
	{
		// Any Throwable from changing the state is logged and swallowed, so callers never see a
		// failure.
		try
		{
			int state = (iconified) ? JFrame.ICONIFIED : JFrame.NORMAL;
			
			if (state != getState())
			{
				setState(state);
			}
		}
		catch (Throwable exception)
		{
			log.error(
					"Failed to set iconified=" + iconified,
					exception);
		}
	}

	public Component setContent(Component content)
	{
		synchronized (monitor)
		{
			Component oldContent = this.content;

			this.content = content;

			return oldContent;
		}
	}

	public void setTitle(String title){
		title =
			StringUtil
					.replaceAll(
							StringUtil
									.replaceAll(title, "\u20AC ", "EUR "),
							"\u20AC",
							"EUR ");
	   
		title = title.trim();   

		super.setTitle(title);
	}

	public void setTitleForCode(int accountCode)
	{
		this.setTitle(LobbyTitles.lobbyTitle(accountCode));
		repaint();
	}

	/**
	 * Sets the title built from the table name, formatting and port id.
	 */
	public void setTitleForState(String tableName, Placement formatting, int portId)
	{
		this.setTitle(LobbyTitles.tableTitle(
				tableName,
				formatting,
				portId));
		repaint();
	}
}
