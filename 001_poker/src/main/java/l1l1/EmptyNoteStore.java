package l1l1;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import poker.client.ResultListener;
import poker.client.StatusListener;

/**
 * A note store implementation that loads no notes. Added notes are only
 * passed on to the result listener.
 */
public class EmptyNoteStore implements StatusListener {

  /**
   * The class object is looked up on first use and cached in loggerClass. It is only read here,
   * during static initialisation.
   */
  static private final Log LOG = LogFactory.getLog(EmptyNoteStore.loggerClass != null ? EmptyNoteStore.loggerClass
      : (EmptyNoteStore.loggerClass = classForName("l1l1.EmptyNoteStore")));

  /**
   * The listener that receives added notes.
   */
  private final ResultListener notesStore;

  public static Class loggerClass;

  public EmptyNoteStore(final ResultListener store) {
    this.notesStore = store;
  }

  /**
   * Turns ClassNotFoundException into an unchecked error so the lookup works in a field
   * initializer.
   */
  public static Class classForName(String c) {
      try {
        return Class.forName(c);

      }
      catch (ClassNotFoundException e) {

        throw new NoClassDefFoundError(e.getMessage());
      }
    }

  /**
   * The note is forwarded as the key with an empty value. Nothing is kept here.
   */
  public void userChanged(String note) {
    final String key = note;
    final String value = "";

    this.notesStore.onResult(key, value);
  }



  /**
   * Loads nothing; only logs that no notes are loaded.
   */ 
  public void refresh() {
    LOG.debug("NullImpl. Will not load any UserNotes.");
  }

  /**
   * Removals and note entries are ignored, so nothing is ever stored.
   */
  public void userRemoved(String note) {
    // nothing to do.
  }

  public void noteUpdated(String note, String text, int seat) {
    // nothing to do.
  }
}
