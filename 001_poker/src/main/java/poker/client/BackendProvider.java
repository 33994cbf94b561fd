/*
 * Picks one MessageSink when the class loads and returns that same instance from every getBackend
 * call.
 */
package poker.client;

import ui.PokerClientApp;

public class BackendProvider {

	private static final MessageSink backend = createBackend();

	public static MessageSink getBackend() {
		return backend;
	}

	/**
	 * The checks run in order: browser mode wins over any platform, Windows and Unix-like both get
	 * BrowserLauncher2, and anything else gets NullLogSink.
	 */
	private static MessageSink createBackend() {
        if (PokerClientApp.isBrowserMode()) {
            return new BrowserLauncher();
        }
		if (PlatformDetector.isMacOs()) {
            return new MacBackend();
		}

		if (PlatformDetector.isWindows()) {
			return new BrowserLauncher2();
		}

		if (PlatformDetector.isUnixLike()) {
			return new BrowserLauncher2();
		}

		return new NullLogSink();

	}
}
