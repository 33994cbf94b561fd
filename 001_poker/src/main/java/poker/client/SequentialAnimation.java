package poker.client;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** An animation that sequentially displays its child animations,
 * starting each child when the previous one is done.
 * 
 */
public class SequentialAnimation extends CompositeRegion {

   private static final Log log = LogFactory.getLog(SequentialAnimation.logClass == null ? (SequentialAnimation.logClass = loadClass("poker.client.SequentialAnimation")) : SequentialAnimation.logClass);
   public static Class logClass;

   /**
    * -1 until prepareChildren first runs, then the position of the running child.
    */
   private int index = -1;
   private Animation currentItem;

   public SequentialAnimation() {
      super(0);
   }

   /** Constructs And initializes attributes.
    * @param regions
    */
   public SequentialAnimation(final Animation[] regions) {
      super(0);
      for (int i = 0; i < regions.length; i++) {
         addChild(regions[i]);
      }
   }

	/** loadClass method.
	 * @param name
	 * @return Class
	 */
   public static Class loadClass(final String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /** prepareChildren method.
    * @see CompositeRegion#prepareChildren(long)
    */
   public void prepareChildren(final long millis) {
      super.prepareChildren(millis);
      loadItem(0);
      index = 0;
   }

	/** hasCurrent method.
	 * @return True if current.
	 */
   public boolean hasCurrent() {
      return index != -1;
   }

   private void loadItem(final int i) {
      currentItem = getChild(i);
      if (currentItem == null) {
         finish();
      }
   }

   /** computeBounds method.
    * @return union of the bounds updated by the children, or null.
    */
   public Rectangle computeBounds(final long millis) {
      Rectangle r = null;
      Rectangle bounds = null;
      // Advances through children within one call, so a child that finishes lets the next start in
      // the same frame.
      while (!isDone()) {
         if (!hasCurrent()) {
            prepareChildren(millis);
         }
         if (currentItem.isDone()) {
            index++;
            loadItem(index);
         }

         // A null child means the sequence has been finished, and the loop re-checks isDone.
         if (currentItem == null) {
            continue;
         }

         try {
            r = currentItem.computeBounds(millis);
         } catch (Throwable t) {
            log.error("EXCEPTION IN update: " + t.getMessage(), t);
            currentItem.finish();
         }

         if (r != null) {
            if (bounds == null) {
               bounds = r;
            } else {
               // Bounds from every child run in this call are merged into one rectangle, which
               // stays null if none reported any.
               SwingUtilities.computeUnion(r.x, r.y, r.width, r.height, bounds);
            }
         }

         // Stop at the first child still running; it continues on the next call.
         if (!currentItem.isDone()) {
            break;
         }
      }
      return bounds;
   }
}
