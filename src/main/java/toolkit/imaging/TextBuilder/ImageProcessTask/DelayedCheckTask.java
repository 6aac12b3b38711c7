/*
 * Handles the grid-split result on the UI side. Given a list of cell bitmaps, it frees the source
 * bitmap and any earlier grid, hides the plain image views and shows each cell in the grid image
 * views. Given null, it only hides the loading indicators. Nothing happens when the task has no
 * listener.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ralverel.tool.NineActivity;
import com.ralverel.tool.NineGridListener;

import java.util.List;

import async.TextBuilder.TextBuilder.functions.ValueConsumer;

public final class DelayedCheckTask implements ValueConsumer {

    public final GridTaskBase task;

    public DelayedCheckTask(GridTaskBase task) {
        this.task = task;
    }

    @Override
    public final void accept(Object o) {
        List bitmaps = (List) o;

        // Without a listener there is no activity to update, so even a new bitmap list is left
        // untouched.
        if (task.listener == null) return;

        if (bitmaps != null) {

            NineGridListener callback = (NineGridListener) task.listener;
            // The source is recycled and the activity's own reference to it is cleared, so no view
            // keeps drawing a recycled bitmap.
            task.bitmap.recycle();

            NineActivity activity = callback.this$0;
            activity.gridTask.bitmap = null;
            for (ImageView view : activity.imageViews) {
                view.setImageBitmap(null);
                view.setVisibility(View.GONE);
            }

            // release the previous grid before showing the new one
            List<Bitmap> oldBitmaps = callback.this$0.gridBitmaps;
            if (oldBitmaps != null) {
                for (Bitmap old : oldBitmaps) {
                    old.recycle();
                }
            }
            callback.this$0.gridBitmaps = null;

            // Cells are bound by index, so the list must hold at least as many bitmaps as there
            // are grid views. The splitter yields nine, in row-major order.
            for (int i = 0; i < callback.this$0.gridImageViews.size(); i++) {
                callback.this$0.gridImageViews.get(i).setImageBitmap((Bitmap) bitmaps.get(i));
                callback.this$0.gridImageViews.get(i).setVisibility(View.VISIBLE);
            }

            activity.gridBitmaps = bitmaps;
            activity.loadingView.setVisibility(View.GONE);
            callback.this$0.loadingOverlay.setVisibility(View.GONE);

        } else {

            NineGridListener callback = (NineGridListener) task.listener;
            callback.this$0.loadingView.setVisibility(View.GONE);
            callback.this$0.loadingOverlay.setVisibility(View.GONE);

        }

    }



}
