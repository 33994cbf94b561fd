package poker.client;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SoundEngine is responsible for loading and playing sounds.
 */
public class SoundEngine implements Runnable, LineListener {
  private static final Log log = LogFactory.getLog(SoundEngine.class);

  /** The synch lock */
  private static final Object lock = SoundEngine.class;

  /** Names of the sound files */
  private static final String[] soundFiles = {
    "button.wav",
    "shuffle.wav",
    "check.wav",
    "bet.wav",
    "deal.wav",
    "flop.wav",
    "fold.wav",
    "pot.wav",
    "winner.wav",
    "attention.wav",
    "reminder.wav",
    "celebration.wav",
    "flop.wav",
  };

  /** Number of sounds managed by this engine */
  private static final int soundCount = soundFiles.length;

  /** Line event type that marks the end of a playback */
  private static final Object stopType = findStopType();

  /** In the end there can only be one */
  private static SoundEngine instance = null;

  /** Loaded clips, one per sound file */
  private Clip[] clips = null;

  /** The attenuation for the sound volume */
  private Attenuation volume = Attenuation.MID;

  /** Sound request queue */
  private List queue = null;

  /** True if sounds are enabled */
  private boolean soundEnabled = false;

  /** Number of sounds currently in playback */
  private int activeCount = 0;

  private ClipRequest lastEntry = null;

  private SoundEngine() {
    // Load all clips at once.
    loadAllClips();
    queue = Collections.synchronizedList(new LinkedList());
  }

  /**
   * Remove an enqueued sound from active status.
   */
  private synchronized void decrementActive() {
    activeCount -= 1;
  }

  /**
   * Get the clip at the given index.
   * @param index The index of the clip to be retrieved.
   */
  private Clip getClip(final int index) {
    // Out-of-range indices yield null rather than throwing, so playNext simply skips a bad
    // request.
    if (index >= 0 && index < soundCount)
      return(Clip)(getClipArray())[index];
    else
      return null;
  }

  /**
   * Allocates the array lazily on first use; slots stay null for any file that failed to load.
   */
  private Object[] getClipArray() {
    if (clips == null) {
      clips = new Clip[soundCount];
    }
    return clips;
  }

  /**
   * Get the volume of the sound engine.
   */
  public Attenuation getVolume() {
    return volume;
  }

  /**
   * Find the line event type named "eom", falling back to STOP.
   */
  private static Object findStopType() {
    // Reset per field so that, if no field matches "eom", the loop ends holding the last static
    // field seen rather than null.
    Object stop = null;
    try {
      Class c = LineEvent.Type.class;
      Field[] types = c.getFields();
      for (int i = 0; i < types.length; ++i) {
        stop = null;
        Field t = types[i];
        if (Modifier.isStatic(t.getModifiers())) {
          try {
            stop = t.get(null);

          } catch (IllegalAccessException e) {
            // Keep searching
          }
          // Matching is by the type's string name, not identity, so it works without a
          // compile-time reference to such a type.
          if (stop != null && stop.toString().equalsIgnoreCase("eom")) {
            break;
          }
        }
      }
    } catch (SecurityException se) {
      System.out.println(se);
    } catch (Exception e) {
      System.out.println(e);
    }
    // Reached when no static field named "eom" was found; STOP is the fallback end-of-playback
    // event.
    if (stop == null || !stop.toString().equalsIgnoreCase("eom")) {
      stop = LineEvent.Type.STOP;
    }
    return stop;
  }

  /**
   * Increment the sound play back count.
   */
  private synchronized void incrementActive() {
    activeCount += 1;
  }

  public synchronized boolean isSoundEnabled() {
    return soundEnabled;
  }

  /**
   * Load a clip from the given URL.
   */
  private Clip loadClip(final URL url)  {
    Clip clip = null;
    AudioInputStream audioInputStream = null;
    try {
      audioInputStream = AudioSystem.getAudioInputStream(url);
      final DataLine.Info info =
        new DataLine.Info(Clip.class, audioInputStream.getFormat());
      if (AudioSystem.isLineSupported(info)) {
        clip = (Clip)AudioSystem.getLine(info);
        // The listener must be attached before playback so every stop event reaches update and
        // decrements activeCount.
        clip.addLineListener(this);
        clip.open(audioInputStream);
      }
    } catch (Throwable t) {
      log.error(t);
    } finally {
      if (audioInputStream != null) {
        try {
          audioInputStream.close();
        } catch (IOException e) {
          log.error(e);
        }
      }
    }
    return clip;
  }

  private void loadAllClips() {
    for (int i = 0; i < soundCount; ++i) {
      try {
        // Each file loads independently; a failure is logged and leaves that slot null instead of
        // aborting the remaining sounds.
        setClip(i, loadClip((ResourceLoader.getInstance().getResourceUrl(new StringBuffer().append("/ui/audio/").append(soundFiles[i]).toString()))));
      } catch (Throwable t) {
        log.error(t);
      }
    }
  }

  /**
   * Enqueue a request to play a sound. Will be executed
   * later when/if the engine can allow.
   * @param index The clip to play
   * @param repeat How many times to repeat the playback before ending
   */
  public synchronized void enqueue(final int index, final int repeat) {
    queue.add(new ClipRequest(this, index, repeat));
    // Wakes the engine thread parked in run's wait; enqueue is synchronized on the same monitor,
    // as notify requires.
    notify();
  }

  /**
   * Dequeue a request for a sound clip and play it
   */
  public void playNext() throws InterruptedException {
    // Plays at most one request per wake-up; further queued requests wait for the next notify.
    if (queue.size() == 0) {
      // Take a nap, something will wake us later
      return;
    }
    // The request is removed even when sound is disabled, so disabled sounds are dropped rather
    // than held back.
    ClipRequest cr = (ClipRequest)queue.remove(0);
    try {
      if (isSoundEnabled()) {
        final Clip c = getClip(cr.index);
        if (c != null) {
          FloatControl gainControl =
            (FloatControl)(c.getControl(FloatControl.Type.MASTER_GAIN));
          try {
            // Gain is the control's maximum plus the attenuation, so the attenuation is expected
            // to be zero or negative decibels.
            gainControl.setValue(gainControl.getMaximum() + volume.getDecibels());
          } catch (IllegalArgumentException e) {
            // Gain out of range; play with the current gain.
          }
          // Clip.loop takes extra repetitions, so loops of 3 plays the clip four times; 0
          // plays it once.
          if (cr.loops > 0) {
            c.loop(cr.loops);
          } else {
            c.start();
          }
          incrementActive();
        }
      }
    } catch (Exception e) {
      log.error(e);
    }
  }

  public void run() {
    Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
    // The thread holds the monitor for its whole life and releases it only inside wait, letting
    // enqueue and update run.
    synchronized(this) {
      try {
        // Each wake-up, from enqueue or a clip ending, tries the next request; interruption ends
        // the loop.
        while (!Thread.interrupted()) {
          playNext();
          wait();
        }
      } catch (InterruptedException e) {
      }
    }
  }

  /**
   * Register a new clip for use by the engine.
   * @param index The index for which the clip is being registered
   * @param c The clip to be registered
   */
  private synchronized void setClip(final int index, final Clip c) {
    if (index >= 0 && index < soundCount) {
      (getClipArray())[index] = c;
    }
  }

  /**
   * Set if sound should be played at all
   */
  public synchronized void setSoundEnabled(boolean newValue) {
    soundEnabled = newValue;
  }

  /**
   * Set the volume of the sound engine.
   */
  public synchronized void setVolume(Attenuation v) {
    volume = v;
  }

  /**
   * Creating the instance also starts its playback thread, exactly once, under the class lock.
   */
  public static SoundEngine getInstance() {
    synchronized (lock) {
      if (instance == null) {
        instance = new SoundEngine();
        // Start it
        Thread t = new Thread(instance, "Dealer Sound Engine");
        // Not a daemon, so this thread keeps the JVM alive until it is interrupted.
        t.setDaemon(false);
        t.start();
      }
    }
    return instance;
  }

	/**
	 * Keep track of how many sounds are being played
	 * at the same time.
	 */
	public void update(LineEvent event) {
		// Compared by identity with the type found at class load, eom when present, otherwise
		// STOP.
		if (event.getType() == stopType) {
			Clip line = (Clip)event.getLine();
			line.stop();
			// Rewinds the clip so the next start plays from the beginning instead of resuming.
			if (line.getFramePosition() != 0) {
				line.setFramePosition(0);
			}
      // Locks the engine monitor because notify must be called by its holder.
      synchronized (this) {
        decrementActive();
        notify();
      }
    }
  }

  /**
   * A queued request to play a clip.
   */
  private static final class ClipRequest {
    /**
     * Held but never read within this class.
     */
    private final SoundEngine owner;
    public final int index;
    public final int loops;
    public ClipRequest(SoundEngine owner, int index, int repeat) {
      this.owner = owner;
      this.index = index;
      this.loops = repeat;
    }
    public String toString() {
      return new StringBuffer().append("Clip no ").append(index).toString();
    }
  }
}
