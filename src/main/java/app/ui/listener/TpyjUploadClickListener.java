/*
 * On click it will not proceed without a chosen image, and shows a red reminder dialog asking the
 * user to select an image first. Otherwise it shows a loading indicator and runs SaveTpyjImageTask
 * on a new thread.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.TpyjActivity;

public final class TpyjUploadClickListener implements View.OnClickListener {
    public final TpyjActivity activity;

    @Override
    public final void onClick(View view) {
        // A null imagePath means no image has been picked; the early return stops the save task
        // from starting.
        if (this.activity.imagePath == null) {
            MessageDialog create = MessageDialog.create(this.activity);
            create.setTitle("温馨提示");
            create.setMessage("请先选择图片");
            create.setColor(Color.parseColor("#F44336"));
            create.show();
            return;
        }
        // The indicator is shown on the calling thread before the background thread starts, so it
        // is already visible while the task runs.
        HtmlUtils.showLoading(this.activity);
        new Thread(new SaveTpyjImageTask(this.activity)).start();
    }

    public TpyjUploadClickListener(TpyjActivity tpyjActivity) {
        this.activity = tpyjActivity;
    }
}
