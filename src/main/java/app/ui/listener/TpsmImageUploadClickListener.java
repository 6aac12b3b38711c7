/*
 * On click, checks that the activity has a selected image path. Without one, it shows a warning
 * dialog with a fixed background color and returns. Otherwise it shows the loading indicator and
 * starts a SaveBitmapTask for the activity on a new thread.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.TpsmActivity;

import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

public final class TpsmImageUploadClickListener implements View.OnClickListener {
    public final TpsmActivity activity;

    public TpsmImageUploadClickListener(TpsmActivity activity) {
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
        // The bitmap work runs on its own thread, so the click handler returns at once.
        new Thread(new SaveBitmapTask(activity)).start();

    }
}
