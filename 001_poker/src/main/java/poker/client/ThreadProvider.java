/*
 * Abstract ThreadFactoryService whose process-wide instance lives in a static field; getInstance
 * returns null until setInstance has been called, and nothing here synchronizes access to it.
 */
package poker.client;

/**
 * Provides a choice of kinds of thread.
 *  
 */
public abstract class ThreadProvider implements ThreadFactoryService {
	public static ThreadProvider instance;

	public static ThreadFactoryService getInstance() {
		return instance;
	}

	public static void setInstance(ThreadProvider instance) {
		ThreadProvider.instance = instance;
	}

	public abstract Thread newThread(Runnable target);

	public abstract Thread newThread(Runnable target, String name);
}
