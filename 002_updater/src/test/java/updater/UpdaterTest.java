/*
 * Runs the updater against a local HTTP server that serves the jars of a temporary server folder,
 * with user.dir pointed at a temporary client folder. Each test sets the UPDATE or CHECK property,
 * or neither, and calls execute with a host string aimed at that server. It then checks the exit
 * codes recorded by the exit handler, the jar versions and the files left in the client folder.
 * The tests need a display, since the splash and the error dialogs are real Swing windows.
 */
package updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import standin.UpdateServer;

public class UpdaterTest {

	/** Thrown by the recording exit handler, since a real exit does not return. */
	static class Exit extends Error {
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * When Cancel is clicked, a code may be recorded on the Swing event thread, so a copy-on-write
	 * list lets the test thread read it without locking.
	 */
	private final List<Integer> codes = new CopyOnWriteArrayList<>();
	/**
	 * The exit handler records the code and throws Exit, so execute stops at the point of exit as
	 * a real exit would, and the test thread goes on.
	 */
	private final Updater updater = new Updater((code, dir, name) -> {
		codes.add(code);
		throw new Exit();
	});
	private File server, client;
	private HttpServer http;
	private final String userDir = System.getProperty("user.dir");

	@Before
	public void setUp() throws Exception {
		// Without a display the test is skipped, not failed.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		server = tmp.newFolder("server");
		client = tmp.newFolder("client");
		// The client folder becomes the working folder; the tests expect the updated jars and the
		// update folder there.
		System.setProperty("user.dir", client.getPath());
	}

	@After
	public void tearDown() {
		if (http != null) {
			http.stop(0);
		}
		System.setProperty("user.dir", userDir);
		// Clearing UPDATE and CHECK keeps one test's mode from carrying over into the next.
		System.clearProperty("UPDATE");
		System.clearProperty("CHECK");
	}

	/**
	 * Writes a jar whose manifest Implementation-Version is version, with one entry of size random
	 * bytes seeded with size; for example jar(f, "2", 1000) always writes the same 1000 data
	 * bytes, and getJarVersion reads "2" back.
	 */
	private static void jar(File f, String version, int size) throws Exception {
		Manifest m = new Manifest();
		m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		m.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, version);
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f), m)) {
			out.putNextEntry(new JarEntry("data"));
			byte[] data = new byte[size];
			new Random(size).nextBytes(data);
			out.write(data);
		}
	}

	/** Starts the stand-in on 127.0.0.1 and returns the host argument that points the updater at it. */
	private String serve(int rate) throws Exception {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		UpdateServer.install(http, server, rate);
		// A cached thread pool lets the server answer several requests at once.
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		// The updater appends ":12001/files.prop" to the host; the '#' turns that into a fragment.
		return "127.0.0.1:" + http.getAddress().getPort() + "/files.prop#";
	}

	/**
	 * The Exit thrown by the exit handler is caught here, so the test carries on after the updater
	 * ends.
	 */
	private void execute(String host) {
		try {
			updater.execute(new String[] {host});
		} catch (Exit e) {
		}
	}

	@Test(timeout = 30000)
	public void updateCopiesOnlyJarsWithAnotherVersion() throws Exception {
		jar(new File(server, "a.jar"), "2", 1000);
		jar(new File(server, "b.jar"), "1", 1000);
		jar(new File(client, "a.jar"), "1", 10);
		jar(new File(client, "b.jar"), "1", 10);
		// b.jar's bytes are kept to show later that a jar whose version matches the server's is
		// left untouched.
		byte[] b = Files.readAllBytes(new File(client, "b.jar").toPath());
		System.setProperty("UPDATE", "true");
		execute(serve(0));
		assertEquals(List.of(Updater.UPDATE_DOWNLOADED_OK), codes);
		assertEquals("2", updater.getJarVersion(new File(client, "a.jar").getPath()));
		assertTrue(java.util.Arrays.equals(b, Files.readAllBytes(new File(client, "b.jar").toPath())));
		// After a normal update no update folder is left behind.
		assertFalse(new File(client, "update").exists());
	}

	@Test(timeout = 30000)
	public void checkWithUpdatePendingWrites2AndDownloadsNothing() throws Exception {
		jar(new File(server, "a.jar"), "2", 1000);
		jar(new File(client, "a.jar"), "1", 10);
		System.setProperty("CHECK", "true");
		execute(serve(0));
		// In check mode a newer server version only yields CHECK_DOWNLOAD_OK; a.jar keeps version
		// 1 and no update folder is left.
		assertEquals(List.of(Updater.CHECK_DOWNLOAD_OK), codes);
		assertEquals("1", updater.getJarVersion(new File(client, "a.jar").getPath()));
		assertFalse(new File(client, "update").exists());
	}

	@Test(timeout = 30000)
	public void cancelInTheSplashWrites6AndRemovesUpdateDir() throws Exception {
		jar(new File(server, "a.jar"), "2", 200000);
		jar(new File(client, "a.jar"), "1", 10);
		System.setProperty("UPDATE", "true");
		String host = serve(20000);
		Thread run = new Thread(() -> execute(host));
		run.start();
		// Cancel is clicked only once the splash is showing and update/a.jar exists, so the
		// download into the update folder has begun.
		while (!Splash.CANCEL.isShowing() || !new File(client, "update/a.jar").exists()) {
			Thread.sleep(50);
		}
		// The click runs on the Swing event thread, and the Exit the exit handler throws there is
		// caught so it does not reach that thread's uncaught-exception handler.
		SwingUtilities.invokeLater(() -> {
			try {
				((javax.swing.JButton) Splash.CANCEL).doClick();
			} catch (Exit e) {
			}
		});
		run.join();
		// Only the first code is checked: the cancel yields UPDATE_ABNORMAL_CANCEL, the partly
		// filled update folder is removed and a.jar keeps version 1.
		assertEquals(Updater.UPDATE_ABNORMAL_CANCEL, (int) codes.get(0));
		assertFalse(new File(client, "update").exists());
		assertEquals("1", updater.getJarVersion(new File(client, "a.jar").getPath()));
	}

	@Test(timeout = 30000)
	public void noServerShowsDialogAndWrites8() throws Exception {
		// Binding and closing a loopback socket gives a port where nothing listens, so the updater
		// cannot load files.prop from it.
		int port;
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		// The closer starts before execute, so it is already polling when the error dialog
		// appears.
		List<String> dialogs = closeDialogs();
		execute("127.0.0.1:" + port + "/files.prop#");
		assertEquals(List.of("Poker"), dialogs);
		assertEquals(List.of(Updater.PROPERTIES_FAIL_ERROR), codes);
	}

	@Test(timeout = 30000)
	public void aClientJarThatCannotBeWrittenShowsDialogAndWrites7() throws Exception {
		jar(new File(server, "a.jar"), "2", 1000);
		// A directory named a.jar, with a file inside, stands where the client jar would be, so
		// the jar cannot be written; the updater must show a dialog and end with EXCEPTION_ERROR.
		new File(client, "a.jar").mkdir();
		new File(client, "a.jar/kept").createNewFile();
		System.setProperty("UPDATE", "true");
		List<String> dialogs = closeDialogs();
		execute(serve(0));
		assertEquals(List.of("Poker"), dialogs);
		assertEquals(List.of(Updater.EXCEPTION_ERROR), codes);
	}

	/** Titles of the dialogs shown from now on, each closed once seen, until the first one. */
	private static List<String> closeDialogs() {
		// Polls every 50 ms on a daemon thread, which never keeps the JVM running. The loop ends
		// after the first poll that finds a showing JDialog; that poll may add more than one
		// title, and each dialog found is disposed on the event thread.
		List<String> dialogs = new CopyOnWriteArrayList<>();
		Thread closer = new Thread(() -> {
			while (dialogs.isEmpty()) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						dialogs.add(((JDialog) w).getTitle());
						SwingUtilities.invokeLater(w::dispose);
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		closer.setDaemon(true);
		closer.start();
		return dialogs;
	}
}
