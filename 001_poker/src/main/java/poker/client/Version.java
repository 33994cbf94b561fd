/*
 * Reads an application version from a jar manifest. Implementation-Version supplies
 * major.minor.patch, the Build attribute supplies a numeric build, and Release-Date is kept as
 * text. Versions compare field by field, major first and build last. equals uses that ordering, so
 * the release date plays no part.
 */
package poker.client;

import java.io.IOException;
import java.io.Serializable;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class Version implements Serializable {

	private int major;

	private int minor;

	private int patch;

	public long getBuild() {
		return build;
	}

	private long build;

	private String releaseDate;

	private Version(String version, String build, String releaseDate) throws NumberFormatException {
		if (version == null)
			throw new IllegalArgumentException("Null string");
		else {
			if (releaseDate != null) {
				releaseDate = releaseDate.trim();
				if (releaseDate.charAt(0) == '"')
					releaseDate = releaseDate.substring(1);
				if (releaseDate.charAt(releaseDate.length() - 1) == '"')
					releaseDate = releaseDate.substring(0, releaseDate.length() - 1);
			}
			version = version.trim();
			if (version.charAt(0) == '"')
				version = version.substring(1);
			if (version.charAt(version.length() - 1) == '"')
				version = version.substring(0, version.length() - 1);
			int index = version.indexOf('.');
			if (index >= 0) {
				String majorStr = version.substring(0, index);
				String version2 = version.substring(index + 1, version.length());
				major = Integer.parseInt(majorStr);
				String rest = version2;
				index = rest.indexOf('.');
				if (index >= 0) {
					String minorStr = rest.substring(0, index);
					String patchStr = rest.substring(index + 1, rest.length());
					minor = Integer.parseInt(minorStr);
					patch = Integer.parseInt(patchStr);
					// A missing Build attribute arrives as null here, and Long.parseLong rejects
					// it with NumberFormatException.
					this.build = Long.parseLong(build);
					this.releaseDate = releaseDate;
					return;
				}
			}
			// Reached when the version has fewer than two dots, as in "1.2".
			throw new NumberFormatException("Bad version format");
		}
	}

	/**
	 * Returns -1, 0 or 1 by comparing major, minor, patch and then build. For example, 1.2.3 build
	 * 9 sorts before 1.2.4 build 1 because patch is decided before build.
	 */
	public int compareTo(Object obj) {
		Version version = (Version) obj;
		if (major < version.getMajor())
			return -1;
		if (major > version.getMajor())
			return 1;
		if (minor < version.getMinor())
			return -1;
		if (minor > version.getMinor())
			return 1;
		if (patch < version.getPatch())
			return -1;
		if (patch > version.getPatch())
			return 1;
		if (build < version.getBuild())
			return -1;
		if (build > version.getBuild())
			return 1;
		else
			return 0;
	}

	public boolean equals(Object obj) {
		return (obj instanceof Version) && compareTo(obj) == 0;
	}

	/**
	 * The jar is closed on every path, and any failure during close is ignored.
	 */
	public static Version parseFile(String classPath) throws IOException {
		JarFile jar = null;
		try {
			jar = new JarFile(classPath);
			return fromJar(jar);
		} finally {
			if (jar != null) {
				try {
					jar.close();
				} catch (Throwable err) {
				}
			}
		}
	}

	public static Version fromJar(JarFile jar) throws IOException {
		Manifest manifest = jar.getManifest();
		// A jar without a manifest, or without Implementation-Version, yields null instead of an
		// exception.
		if (manifest == null)
			return null;
		String version = manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
		if (version == null)
			return null;
		String releaseDate = manifest.getMainAttributes().getValue("Release-Date");
		String build = manifest.getMainAttributes().getValue("Build");
		return new Version(version, build, releaseDate);

	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getPatch() {
		return patch;
	}

	public String toVersionString() {
		return (new StringBuffer(String.valueOf(String.valueOf(major)))).append(".").append(minor).append(".").append(patch).toString();
	}

	/**
	 * For example, 1.2.3 with build 45 prints "1.2.3 build 45".
	 */
	public String toString() {
		String version = toVersionString();
		return (new StringBuffer(String.valueOf(String.valueOf(version)))).append(" build ").append(build).toString();
	}
}
