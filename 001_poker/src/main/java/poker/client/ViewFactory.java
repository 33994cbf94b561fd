/*
 * Returns an AppletHelperFactory for mode 2 and a FrameAttacher for any other mode.
 */
package poker.client;

public class ViewFactory {
    
	public static AbstractAttacher create(int mode) {
        AbstractAttacher attacher = null;
        
        switch (mode) {
			case 2:
				attacher = new AppletHelperFactory();
				break;
			default:
				attacher = new FrameAttacher();
        }
        
        return attacher;
	}
}
