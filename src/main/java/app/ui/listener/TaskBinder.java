package app.ui.listener;

/**
 * Pairs a HideBlendThread with the task callback type and defines no methods itself.
 */
public final class TaskBinder implements ImageProcessTask.TaskCallback {
    public final HideBlendThread thread;

    public TaskBinder(HideBlendThread thread) {
        this.thread = thread;
    }
}
