package poker.client;

import ui.PokerClientApp;

public class BackendProvider {

	private static final MessageSink backend = createBackend();

	public static MessageSink getBackend() {
		return backend;
	}

	/**
	 * Chosen once when the class loads; browser mode outranks platform checks, and unknown
	 * platforms fall back to NullLogSink.
	 */
	private static MessageSink createBackend() {
        if (PokerClientApp.isBrowserMode()) {
            return new BrowserLauncher();
        }
		if (PlatformDetector.isMac()) {
            return new MacBackend();
		}

		if (PlatformDetector.isWindows()) {
			return new BrowserLauncher2();
		}

		if (PlatformDetector.isLinux()) {
			return new LinuxBackend();
		}

		return new NullLogSink();

	}
}
