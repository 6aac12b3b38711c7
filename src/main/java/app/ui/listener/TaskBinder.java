/*
 * Holds the HideBlendThread it was built for and declares no methods of its own.
 */
package app.ui.listener;

import toolkit.imaging.TextBuilder.ImageProcessTask.TaskCallback;

public final class TaskBinder implements TaskCallback {
    public final HideBlendThread thread;

    public TaskBinder(HideBlendThread thread) {
        this.thread = thread;
    }
}
