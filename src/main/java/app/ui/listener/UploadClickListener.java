package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import app.ui.core.Notice;
import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.BlurActivity;

/**
 * Shows a warning when no picture has been picked; otherwise starts saving the blurred image on a
 * new thread, so onClick returns without waiting.
 */
public final class UploadClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public final void onClick(View view) {
        BlurActivity activity = this.activity;
        // A null imagePath means no image was chosen yet, and no thread is started.
        if (activity.imagePath == null) {
            Notice dialog = Notice.create(activity);
            dialog.setTitle("温馨提示");
            dialog.setText("请先选择图片");
            dialog.setBackgroundColor(Color.parseColor("#F44336"));
            dialog.show();
        } else {
            HtmlUtils.showLoading(activity);
            new Thread(new SaveBlurImageTask(activity)).start();
        }
    }

    public UploadClickListener(BlurActivity activity) {
        this.activity = activity;
    }
}
