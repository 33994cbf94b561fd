/*
 * A stand-in for the poker update server: the HTTP server on port 12001 from which updater.Updater (and the
 * client's version check) read files.prop and the client's jars. It is built from a folder of files, not canned:
 * each jar in the folder with an Implementation-Version in its manifest is listed in files.prop as
 * "File_N=http://HOST/jars/NAME VERSION" and served under /jars/NAME.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	/** The port the updater reads files.prop from. */
	public static final int PORT = 12001;

	/** Path prefix under which the listed jars are served. */
	public static final String JARS = "/jars/";

	private final File dir;

	/** Bytes per second a jar is sent at; 0 sends at full speed. */
	private final int rate;

	private UpdateServer(File dir, int rate) {
		this.dir = dir;
		this.rate = rate;
	}

	/**
	 * Mounts /files.prop and /jars/ for the files of dir into an existing server; the rate in bytes per second is
	 * taken from the system property standin.update.rate (default 0, full speed).
	 */
	public static void install(HttpServer server, File dir) {
		install(server, dir, Integer.getInteger("standin.update.rate", 0).intValue());
	}

	/**
	 * Mounts /files.prop and /jars/ for the files of dir into an existing server; jars are sent at rate bytes per
	 * second (0: full speed), so that a download can be watched and canceled.
	 */
	public static void install(HttpServer server, File dir, int rate) {
		UpdateServer s = new UpdateServer(dir, rate);
		server.createContext("/files.prop", s::filesProp);
		server.createContext(JARS, s::jar);
	}

	/** Usage: UpdateServer FOLDER [PORT]; serves the jars of FOLDER on this machine's port (default 12001). */
	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : ".");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		install(server, dir);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("Update server stand-in on " + server.getAddress() + " serving " + dir.getAbsolutePath());
	}

	/** The jars of the folder that have a version, by name. */
	private File[] jars() {
		File[] files = dir.listFiles((d, name) -> name.endsWith(".jar"));
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files);
		return Arrays.stream(files).filter(f -> version(f) != null).toArray(File[]::new);
	}

	/** Implementation-Version of a jar without surrounding quotes, or null. */
	static String version(File jar) {
		try (JarFile jf = new JarFile(jar)) {
			Manifest m = jf.getManifest();
			String v = m == null ? null : m.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			if (v == null) {
				return null;
			}
			v = v.trim();
			if (v.startsWith("\"")) {
				v = v.substring(1);
			}
			if (v.endsWith("\"")) {
				v = v.substring(0, v.length() - 1);
			}
			return v.isEmpty() ? null : v;
		} catch (IOException e) {
			return null;
		}
	}

	private void filesProp(HttpExchange ex) throws IOException {
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
		String host = ex.getRequestHeaders().getFirst("Host");
		if (host == null) {
			host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
		}
		File[] jars = jars();
		StringBuilder sb = new StringBuilder("Version=1\nFileCount=" + jars.length + "\n");
		for (int i = 0; i < jars.length; i++) {
			sb.append("File_").append(i + 1).append("=http://").append(host).append(JARS).append(jars[i].getName())
					.append(' ').append(version(jars[i])).append('\n');
		}
		byte[] body = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
		ex.getResponseHeaders().set("Content-Type", "text/plain");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private void jar(HttpExchange ex) throws IOException {
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
		String name = ex.getRequestURI().getPath().substring(JARS.length());
		File f = new File(dir, name);
		if (name.contains("/") || !Arrays.asList(jars()).contains(f)) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", "application/java-archive");
		ex.sendResponseHeaders(200, f.length());
		try (InputStream in = new FileInputStream(f); OutputStream out = ex.getResponseBody()) {
			byte[] buf = new byte[rate > 0 ? Math.max(1, rate / 10) : 8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				if (rate > 0) {
					out.flush();
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}
}
