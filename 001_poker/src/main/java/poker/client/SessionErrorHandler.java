/*
 * Handles failed page loads. A 500 response whose Session-Timeout header is "true" leads to the
 * application's timeout page. Every other failure, including a missing timeout page, shows the
 * server-down notice.
 */
package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.PokerClientApp;

public class SessionErrorHandler implements MessageListener2 {

	private static final Log log = LogFactory.getLog(SessionErrorHandler.class);

	private Browser page;
	private PokerClientApp app;

	public SessionErrorHandler(Browser page, PokerClientApp app) {
		this.page = page;
		this.app = app;
	}

	public void onMessage(PageFetchException ex) {
		if (ex.getErrorCode() == 500) {
			handleTimeout(ex);
		} else {
			showServerDown();
		}
	}

	private void handleTimeout(PageFetchException ex) {
		// The header name must match exactly as read from the connection, while the value is
		// compared ignoring case; a missing header gives null and counts as false.
		if ("true".equalsIgnoreCase((String) ex.getHeaders().get("Session-Timeout"))) {
			log.info("Session was timed-out: " +  ex.getErrorCode());
			String url = app.getTimeoutPage(ex.getUrl());
			if (url != null) {
				// Uses showPage, so a failure to load the timeout page shows the notice instead of
				// calling this handler again.
				page.showPage(url);
			} else {
				showServerDown();
			}
		} else {
			showServerDown();
		}
	}

	private void showServerDown() {
		// With no browser set, nothing is shown.
		if (page != null)
			page
					.setHtml("<html><body bgColor=\"#ffffff\" align=\"center\"><br><font face=\"sans-serif\">Currently the server is not responding. Please try again later.</font></body></html>");
	}

}
