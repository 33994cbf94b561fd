package poker.client;

import javax.swing.SwingUtilities;

/**
 * Runs the code for an AsyncTask in a separate thread.
 *
 */
public final class TaskRunner implements Runnable {
    private final Runnable callback;
    private final AsyncTask task;

    /**
     * Constructs a TaskRunner to perform an AsyncTask's work.
     * The callback code will be triggered using
     * {@link javax.swing.SwingUtilities#invokeLater SwingUtilities.invokeLater}
     * once the task finishes executing.
     * @param callback code to run when the task finishes
     * @param task the task to perform
     */
    public TaskRunner(Runnable callback, AsyncTask task) {
        this.callback = callback;
        this.task = task;
    }

    public void run() {
        try {
            AsyncTask.setResult(task, task.doInBackground());
        }
        finally {
            AsyncTask.getThreadHolder(task).clear();
        }
        SwingUtilities.invokeLater(callback);
    }
}
