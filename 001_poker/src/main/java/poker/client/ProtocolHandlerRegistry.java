package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProtocolHandlerRegistry {
	private static final Log log = LogFactory.getLog(ProtocolHandlerRegistry.class);
public ProtocolHandlerRegistry() {
	super();
}
	/**
	 * Adds a package to the "java.protocol.handler.pkgs" system property
	 * unless it is already listed.
	 */
	public static void addProtocolHandlerPackage(String packageName) {
		String root = System.getProperty("java.protocol.handler.pkgs");//$NON-NLS-1$
		if(root == null || root.equals("")) //$NON-NLS-1$
		{
			System.setProperty("java.protocol.handler.pkgs", packageName);//$NON-NLS-1$
		}
		else
		{
			if(root.indexOf(packageName) == -1)
			{
				System.setProperty("java.protocol.handler.pkgs", root+"|"+packageName);//$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		log.info("Adding a new protocol-handler ["+packageName+"].");//$NON-NLS-1$ //$NON-NLS-2$
	}
}
