/*
 * Shows server-provided HTML in a non-editable dialog and loads pages off the calling thread.
 * openUrl and showPage both set a wait cursor and start a PageLoadTask, which downloads the page
 * as UTF-8 text through fetchPage. When the task finishes, it renders the text with setHtml. On
 * failure it either passes the PageFetchException to the registered listeners or shows a fixed
 * notice. The constructor stores itself in the static instance field, registers the "text/b2bhtml"
 * editor kit and routes clicked links to openUrl, so navigation takes the same load path.
 */
package poker.client;

import javax.net.ssl.HttpsURLConnection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Browser extends JDialog {
	/**
	 * Overwritten by every constructor call, so it refers to the most recently built dialog.
	 */
	public static Browser instance;
	private static final Log log = LogFactory.getLog(Browser.class);

	private JEditorPane view;
	/**
	 * Holds MessageListener2 objects, which notifyListeners calls in insertion order; a listener
	 * added twice is called twice.
	 */
	private final List listeners = new ArrayList();



	/**
	 * Static bridge that lets PageLoadTask reach the private download method from its background
	 * thread.
	 */
	public static String fetchPage(Browser instance, String url) throws PageFetchException {
		String page = instance.download(url);
		return page;
	}

	public static void notifyError(Browser instance, PageFetchException error) {
		instance.notifyListeners(error);
	}

	public static JEditorPane getEditorPane(Browser instance) {
		return instance.view;
	}

	public void addListener(MessageListener2 listener) {
		listeners.add(listener);
	}

	/*********************************
	 ** DOWNLOAD
	 *********************************/

	private void closeQuietly(Reader in) {
		try {
			// Also reached with a null reader when the connection failed before the reader was
			// created; the resulting exception is swallowed like any close failure.
			in.close();
		} catch (Exception e) {
		}
	}

	private HashMap readHeaders(HttpURLConnection conn) {
		HashMap headers = new HashMap();
		String value;
		String name;
		// Header index 0 is the HTTP status line and has a null key, so reading starts at 1 and
		// stops at the first null key; repeated names keep one entry.
		int i = 1;
		while ((name = conn.getHeaderFieldKey(i++)) != null) {
			value = conn.getHeaderField(name);
			headers.put(name, value);
		}
		return headers;
	}

	/************************************************************
	 ** loading page content and render : from thread to dispatchers
	 ***********************************************************/



	private void startLoad(final String anUrl, final boolean notify) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		new PageLoadTask(notify, this, anUrl).start();

	}

	private String download(String anUrl) throws PageFetchException {
		URL url;

		HttpURLConnection conn = null;
		BufferedReader in = null;
		try {
			url = new URL(anUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setUseCaches(false);
			// Asks the server to close after the response, so each download uses its own
			// connection.
			conn.setRequestProperty("Connection", "close");
			in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			return readAll(in);
		} catch (IOException e) {
			log.error(e);
			try {
				// HTTP error statuses also make getInputStream throw, so this exception carries
				// the response code and headers. If no connection object exists, it carries code 0
				// and an empty map; if reading the code itself fails, only the cause is kept.
				throw new PageFetchException(conn != null ? conn.getResponseCode() : 0,
						conn != null ? readHeaders(conn) : new HashMap(), anUrl, e);
			} catch (IOException e2) {
				throw new PageFetchException(e);
			}
		} finally {
			closeQuietly(in);
		}
	}

	private String readAll(BufferedReader in) throws IOException {
		StringBuffer buff = new StringBuffer();
		String line;
		// readLine strips line terminators, so each line is followed by "\n" when the lines are
		// joined.
		while ((line = in.readLine()) != null) {
			buff.append(line).append('\n');
		}
		return buff.toString();
	}

	private void notifyListeners(PageFetchException ex) {
		// Listeners run on whichever thread calls this, one after another, while the list is
		// locked.
		synchronized (listeners) {
			for (int i = 0; i < listeners.size(); i++) {
				MessageListener2 listener = (MessageListener2) listeners.get(i);
				listener.onMessage(ex);
			}
		}
	}

	/*********************************
	 ** PUBLIC STUFF
	 *********************************/



	public Browser(Rectangle bounds) {
		Browser.instance = this;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Container cont = getContentPane();
		// The kit is registered by class name before the pane is built, so the constructor below
		// can create it for this content type.
		JEditorPane.registerEditorKitForContentType("text/b2bhtml", InputSkippingEditorKit.class.getName());
		view = new JEditorPane("text/b2bhtml", "");
		view.setEditable(false);
		view.setOpaque(true);
		// A null highlighter means selected text is not highlighted.
		view.setHighlighter(null);



		JComponent scroll = new JScrollPane(view);
		scroll.setBorder(new EmptyBorder(7, 7, 7, 7));

		cont.add(scroll, BorderLayout.CENTER);
		view.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				// Only clicks on links whose href resolved to a URL are followed; hover events and
				// unresolvable links are ignored.
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
					openUrl(e.getURL().toString());
				}
			}
		});
		Color bCol = ThemeColors.backgroundColor();
		cont.setBackground(bCol);
		view.setBackground(bCol);
		scroll.setBackground(bCol);
		view.setBorder(null);

		setBounds(bounds);

		// The dialog becomes visible as soon as it is constructed.
		setVisible(true);
	}

	/**
	 * A failure here goes to the listeners.
	 */
	public synchronized void openUrl(String addr) {
		startLoad(addr, true);
	}

	/**
	 * A failure here shows the built-in server-down page instead of calling the listeners, so a
	 * listener can call this without triggering itself again.
	 */
	public synchronized void showPage(String anUrl) {
		startLoad(anUrl, false);
	}


	/**
	 * @param sslSocketFactory the sslSocketFactory to set
	 */
	public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
		if (sslSocketFactory != null) {
			// Sets a static default for that connection class, not a setting for this dialog only.
			HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
		} else {
			log.warn("sslSocketFactory = null");
		}
	}

	public synchronized void setHtml(String html) {
		view.setText(html);
		// Moving the caret to 0 scrolls the view back to the top of the new page.
		view.setCaretPosition(0);

	}

}
