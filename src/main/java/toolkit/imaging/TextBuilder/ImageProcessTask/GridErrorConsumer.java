/*
 * Error path of the grid task. It prints the throwable's stack trace and, when a listener is set,
 * hides both loading views so the screen is not left waiting.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.view.View;

import com.ralverel.tool.NineGridListener;

import async.TextBuilder.TextBuilder.functions.ValueConsumer;

public final class GridErrorConsumer implements ValueConsumer {

    public final GridTaskBase task;

    public GridErrorConsumer(GridTaskBase task) {
        this.task = task;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();
        // With no listener, only the trace is printed.
        if (task.listener != null) {
            NineGridListener callback = (NineGridListener) task.listener;
            callback.this$0.loadingView.setVisibility(View.GONE);
            callback.this$0.loadingOverlay.setVisibility(View.GONE);
        }
    }

}
