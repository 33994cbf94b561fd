/*
 * Gate in front of a shared SoundEngine. send drops a sound when the engine is missing or disabled
 * or the code is -1; otherwise it queues the sound if it is marked priority or this manager is
 * active. The engine and the enabled flag are static and shared by all instances.
 */
package poker.client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SoundManager implements ValueCallback {

    // statics
    private final static Log log = LogFactory.getLog(SoundManager.class);

    private static SoundEngine backend = null;
    private static boolean enabled = true;
    /**
     * Declared after backend and enabled, so both are already set when this constructor runs
     * initialize.
     */
    private static SoundManager INSTANCE = new SoundManager();

    // instance data
    private boolean active = true;

    public SoundManager() {
        super();
        initialize();
    }

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    public static Attenuation getPreferences() {
        // Requires the engine to have loaded, since backend is used here without a null check.
        Attenuation vlevel = backend.getVolume();
        return vlevel;
    }

    private void initialize() {
        if(backend == null) {
            try {
                // If getting the engine fails, the error is logged and backend stays null, which
                // makes send return without playing anything.
                backend = SoundEngine.getInstance();
                backend.setSoundEnabled(isEnabled());
            } catch (Throwable throwable) {
                log.error(String.valueOf(throwable.getMessage()), throwable);
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public void invoke(int code, boolean priority) {
        send(code, priority, 1);
    }

    public void send(int code, boolean priority, int intent) {
        if (backend == null || (!backend.isSoundEnabled()) || (code == -1)) {
                return;
        }

        if (priority || isActive()) {
            // The intent is passed one lower, so the intent of 1 that invoke uses reaches the
            // engine as 0.
            backend.enqueue(code, intent - 1);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public static void setEnabled(boolean enabled) {
        SoundManager.enabled = enabled;
        if (backend != null) {
            backend.setSoundEnabled(enabled);
        }
    }

    public static void setPreferences(Attenuation volumelevel) {
        if (volumelevel != null) {
            backend.setVolume(volumelevel);
            return;
        }
    }

}
