/*
 * On click, checks that the activity has a selected image path. Without one, it shows a warning
 * dialog and stops. Otherwise it shows the loading indicator and runs an ImageUploadTask on a new
 * thread.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.TphbActivity;

import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

public final class ImageUploadClickListener implements View.OnClickListener {
    public final TphbActivity activity;

    public ImageUploadClickListener(TphbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.imagePath == null) {
            MessageDialog alert = MessageDialog.create(activity);
            alert.setTitle("温馨提示");
            alert.setText("请先选择图片");
            alert.setBackgroundColor(Color.parseColor("#F44336"));
            alert.show();
            return;
        }
        HtmlUtils.showLoading(activity);
        // The upload work runs on its own thread, so the click handler returns at once.
        new Thread(new ImageUploadTask(activity)).start();
    }
}
