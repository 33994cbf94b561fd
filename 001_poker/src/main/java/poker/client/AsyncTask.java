package poker.client;

/**
 * Performs an asynchronous background task.
 * <p>
 * Subclasses must implement {@link #doInBackground}.
 * The {@link #get()} method can be used to block
 * until the result is available.
 * To cancel the task, call {@link #cancel()}.
 * When {@link #doInBackground} returns,
 * {@link #onFinished()} is called on the event dispatch thread.
 *
 */
public abstract class AsyncTask {
    private Object result;
    private ThreadHolder threadHolder;

    /**
     * Constructs an AsyncTask.
     */
    public AsyncTask() {
        final AsyncTask task = this;

        Runnable callback = new Runnable() {
            public void run() {
                onFinished();
            }
        };
        Runnable runner = new TaskRunner(callback, task);
        Thread thread = new Thread(runner);
        threadHolder = new ThreadHolder(thread);
    }

    private synchronized void storeResult(Object result) {
        this.result = result;
    }

    /**
     * Stores the result of the task.
     * @param task the task to store the result
     * @param result the result to store
     */
    public static void setResult(AsyncTask task, Object result) {
        task.storeResult(result);
    }

    /**
     * Gets the task's thread holder.
     * @param task the task to get the thread holder for
     * @return the thread holder
     */
    public static ThreadHolder getThreadHolder(AsyncTask task) {
        return task.threadHolder;
    }

    /**
     * Performs the work of the task in a background thread.
     * Because {@link #get()} blocks the calling thread,
     * the {@link #onFinished()} method is called so
     * non-blocking code can be executed
     * once the background task has completed.
     * <p>
     * The body of this method should check if the {@link Thread#interrupted}
     * status flag is set.
     */
    public abstract Object doInBackground();

    /**
     * Performs the work of the task in the event dispatch thread.
     * This method is called when the {@link #doInBackground}
     * method returns, using
     * {@link javax.swing.SwingUtilities#invokeLater SwingUtilities.invokeLater}.
     * Overriding classes must not block in this method
     * or interrupt the dispatch thread.
     */
    public void onFinished() {}

    /**
     * Blocks until the task completes and then returns the result.
     *
     * @return the result of the task,
     *         or {@code null} if the waiting thread is interrupted
     */
    public Object get() {
        while (true) {
            Thread worker = threadHolder.getThread();
            if (worker == null)
                return getResult();
            try {
                worker.join();
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    /**
     * Returns the result of the task.
     *
     * @return the result, or {@code null} if none has been stored
     */
    public synchronized Object getResult() {
        return result;
    }

    /**
     * Cancels the task.
     */
    public void cancel() {
        Thread thread = threadHolder.getThread();
        if (thread != null)
            thread.interrupt();
        threadHolder.clear();
    }

    /**
     * Starts this task.
     */
    public void start() {
        Thread thread = threadHolder.getThread();
        if (thread != null)
            thread.start();
    }


    /**
     * Stores the thread owned by an AsyncTask.
     */
    static class ThreadHolder {
        private Thread current;

        ThreadHolder(Thread thread) {
            current = thread;
        }

        public synchronized void clear() {
            current = null;
        }

        public synchronized Thread getThread() {
            return current;
        }
    }
}
