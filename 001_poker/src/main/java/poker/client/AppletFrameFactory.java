/*
 * Builds the applet's root view: the file menu singleton goes into the applet singleton, which
 * gets a fresh menu bar and is returned as the root component.
 */
package poker.client;

import java.awt.Component;

import javax.swing.JMenuBar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.applet.PokerClientApplet;

public class AppletFrameFactory extends FrameFactory {
   private static final Log log;
   public static Class logClass3;

   static {
      // Uses the cached class when it is set; otherwise it loads the class by name and caches it,
      // then binds the logger to that class.
      Class loggerClass;
      if (logClass3 != null) {
         loggerClass = logClass3;
      } else {
         loggerClass = logClass3 = loadClass("poker.client.AppletFrameFactory");
      }

      log = LogFactory.getLog(loggerClass);
   }

   public Component createRootComponent() {
      return wrapInFrame(FileMenu.getInstance());
   }

   /**
    * Turns a missing class into NoClassDefFoundError, an unchecked error, so the static
    * initializer needs no checked exception handling.
    */
   public static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public Component wrapInFrame(Component component) {
      // Only MenuBase components can be framed; anything else is logged and yields null, so
      // callers must handle a null root.
      if (component instanceof MenuBase) {
         MenuBase menuBase = (MenuBase) component;
         PokerClientApplet applet = PokerClientApplet.getInstance();
         JMenuBar menuBar = new JMenuBar();
         applet.setJMenuBar(menuBar);
         menuBase.installMenuBar(menuBar);
         applet.setContentPane(menuBase);
         applet.swapComponent(component);
         return applet;
      } else {
         log.error(new StringBuffer().append("Could not create frame for Component: ").append(component).toString());
         return null;
      }
   }
}
