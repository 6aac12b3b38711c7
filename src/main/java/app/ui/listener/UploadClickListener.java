/*
 * When clicked, it checks whether the blur activity has an image path. If not, it shows a red
 * reminder dialog asking for an image. If it has one, it shows loading and hands the activity to
 * SaveBlurImageTask on a fresh thread.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.BlurActivity;

public final class UploadClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public final void onClick(View view) {
        BlurActivity activity = this.activity;
        // A null path is the only case that blocks the task; any non-null path, even an empty one,
        // goes ahead.
        if (activity.imagePath == null) {
            MessageDialog dialog = MessageDialog.create(activity);
            dialog.setTitle("温馨提示");
            dialog.setMessage("请先选择图片");
            dialog.setColor(Color.parseColor("#F44336"));
            dialog.show();
        } else {
            HtmlUtils.showLoading(activity);
            // Each click with an image starts a new thread, so the loading indicator is raised
            // first on the calling thread.
            new Thread(new SaveBlurImageTask(activity)).start();
        }
    }

    public UploadClickListener(BlurActivity activity) {
        this.activity = activity;
    }
}
