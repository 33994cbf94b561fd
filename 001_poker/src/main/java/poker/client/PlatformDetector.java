/*
 * Classifies the host OS from the lower-cased os.name property, which is read once at class load;
 * Mac OS X must match exactly, while the Unix-like systems and Windows match by prefix.
 */
package poker.client;

public class PlatformDetector
{

  private static final String osName = System.getProperty("os.name")
      .toLowerCase();

  public static boolean isMacOs()
  {
    return osName != null && osName.equals("mac os x");
  }

  public static boolean isUnixLike()
  {
    return osName != null
        && (osName.startsWith("linux") || osName.startsWith("sunos")
            || osName.startsWith("solaris") || osName.startsWith("freebsd"));
  }

  public static boolean isWindows()
  {
    return osName != null && osName.startsWith("windows");
  }

}
