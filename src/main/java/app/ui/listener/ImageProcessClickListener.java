/*
 * Starts background processing of the image selected in LowActivity, or shows a prompt dialog when
 * no image is chosen or the current one was already processed.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.LowActivity;

import app.widget.dialog.MessageDialog;
import app.ui.core.task.ImageProcessThread;
import toolbox.ui.tools.listener.HtmlUtils;

public final class ImageProcessClickListener implements View.OnClickListener {
    public final LowActivity activity;
    
    public ImageProcessClickListener(LowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // With no image selected, a red prompt is shown and the processed flag is left unchanged.
        if (activity.selectedImage == null) {
            MessageDialog alert = MessageDialog.create(activity);
            alert.setTitle("温馨提示");
            alert.setText("请先选择图片");
            alert.setBackgroundColor(Color.parseColor("#F44336"));
            alert.show();
            return;
        }
        // Only the first tap for a selection shows the loading indicator and starts
        // ImageProcessThread; later taps show a green done notice.
        if (!activity.processed) {
            HtmlUtils.showLoading(activity);
            new ImageProcessThread(activity)
                .start();
        } else {
            MessageDialog alert = MessageDialog.create(activity);
            alert.setTitle("温馨提示");
            alert.setText("已制作完成，请重新选择图片");
            alert.setBackgroundColor(Color.parseColor("#4caf50"));
            alert.show();
        }
        // Set after both branches, so every later tap shows the done notice unless the flag is
        // reset.
        activity.processed = true;
    }
}
