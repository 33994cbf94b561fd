/*
 * Reads the Implementation-Version main attribute from a jar's manifest, trims it, and strips one
 * leading and one trailing double quote. It returns null when the jar cannot be opened, has no
 * manifest or attribute, or reading fails.
 */
package poker.client;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VersionReader
{

	public static String readVersion(File file)
	{
		String result = null;
		JarFile jar = null;
		try
		{
			// The true flag makes JarFile verify signed entries when it reads them.
			jar = new JarFile(file, true);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		catch(SecurityException ex)
		{
			ex.printStackTrace();
		}
		if(jar == null)
			return null;
		String s;
		try
		{
			// A jar without a manifest yields no version.
			Manifest manifest = jar.getManifest();
			result = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			if(result != null)
			{
				result = result.trim();
				// For example, "abc" wrapped in double quotes becomes abc after both strips.
				if(result.charAt(0) == '"')
					result = result.substring(1);
				if(result.charAt(result.length() - 1) == '"')
					result = result.substring(0, result.length() - 1);
			}
			s = result;
		}
		catch(IOException ex)
		{
			LOG.error(ex.toString());
			s = null;
		}
		finally
		{
			try
			{
				// Close failures are swallowed.
				jar.close();
			}
			catch(Throwable throwable) { }
		}
		return s;
	}

	private static final Log LOG = LogFactory.getLog(VersionReader.class);

}
