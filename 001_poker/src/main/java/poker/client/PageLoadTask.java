/*
 * Does the background part of Browser's page loading. doInBackground returns either the page text
 * or the PageFetchException as a plain value instead of throwing it. onFinished reads that value
 * through get(), restores the normal cursor, and then renders the page or handles the failure
 * according to notify.
 */
package poker.client;

import java.awt.Cursor;

public final class PageLoadTask extends AsyncTask {

	private final boolean notify;
	private final Browser browser;
	private final String anUrl;

	public PageLoadTask(boolean notify, Browser browser, String anUrl) {
		this.notify = notify;
		this.browser = browser;
		this.anUrl = anUrl;
	}

	/**
	 * Returning the exception as the result lets onFinished tell failure from success by its type.
	 */
	public Object doInBackground() {
		try {
			String page = Browser.fetchPage(browser, anUrl);
			return page;
		} catch (PageFetchException ex) {
			return ex;
		}
	}



	public void onFinished() {
		browser.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		final Object result = get();
		if (result instanceof PageFetchException) {
			// notify is true for openUrl, so errors go to listeners, and false for showPage, so a
			// fixed notice is shown.
			if (notify) {
				Browser.notifyError(browser, (PageFetchException) result);
			} else {
				browser.setHtml(
						"<html><body bgColor=\"#ffffff\" align=\"center\"><br><font face=\"sans-serif\">Currently the server is not responding. Please try again later.</font></body></html>");
			}
		} else {
			browser.setHtml((String) get());
		}

	}

}
