/*
 * Brings a frame to the front after first un-iconifying it, and ignores a null frame. A native
 * library is loaded once when the class initializes. If that load succeeded, the native routine is
 * called with the frame's title; otherwise AWT's toFront is used. Focus is requested either way.
 */
package ui;

import java.awt.Frame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NativeMethods
{

    public static Class loggerClass;

    public NativeMethods()
    {
    }

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

    private static void setFrameState(Frame frame, boolean flag)
    {
        // 0 and 1 are Frame.NORMAL and Frame.ICONIFIED, so false restores the frame and true
        // iconifies it; the state is set only when it differs.
        int i = 0;
        if(flag)
            i = 1;
        if(i != frame.getState())
            frame.setState(i);
    }

    private static native void nativeToFront(String s);

    public static void bringToFront(Frame frame)
    {
        if(frame == null)
            return;
        setFrameState(frame, false);
        if(libraryLoaded)
            nativeToFront(frame.getTitle());
        else
            frame.toFront();
        frame.requestFocus();
    }

    private static final Log LOG = LogFactory.getLog(loggerClass != null ? loggerClass : (loggerClass = loadClass("ui.NativeMethods")));
    /**
     * This field is declared before the static block, so its false initializer runs first and the
     * block's true is kept.
     */
    private static boolean libraryLoaded = false;

    static 
    {
        try
        {
            System.loadLibrary("NativeMethods");
            libraryLoaded = true;
        }
        catch(Throwable throwable)
        {
            LOG.debug((new StringBuffer("Unable to load NativeMethods library: ")).append(throwable.getMessage()).toString());
        }
    }
}
