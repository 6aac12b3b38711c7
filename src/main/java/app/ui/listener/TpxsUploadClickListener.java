/*
 * Upload button handler for TpxsActivity: once an image is chosen, it builds an inner UploadTask
 * from the activity's title, paramName, image file and current progress value, stores it in
 * activity.uploadTask and starts it.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.TpxsActivity;

import java.io.File;

import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Uploads the selected image. Unlike the Tpwz screen, no text input is required here.
 */
public final class TpxsUploadClickListener implements View.OnClickListener {
    public final TpxsActivity activity;

    public TpxsUploadClickListener(TpxsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TpxsActivity tpxsActivity = this.activity;
        // Without a selected image, only a prompt is shown and no task is created.
        if (tpxsActivity.selectedImage == null) {
            MessageDialog tipDialog = MessageDialog.create(tpxsActivity);
            tipDialog.setTitle("温馨提示");
            tipDialog.setMessage("请先选择图片");
            tipDialog.setColor(Color.parseColor("#F44336"));
            tipDialog.show();
        } else {
            // The loading dialog shows before the image file is fetched.
            HtmlUtils.showLoading(tpxsActivity);
            File imageFile = tpxsActivity.getImageFile();
            // The progress bar value is read once here, so later changes to the bar do not reach
            // this task.
            TpxsActivity.UploadTask uploadTask = tpxsActivity.new UploadTask(tpxsActivity.title, // 创建上传任务
                    tpxsActivity.paramName, imageFile,  tpxsActivity.progressBar.getProgress());
            // Storing the task before start lets the activity reach the running task; another
            // click replaces the field with a new task.
            tpxsActivity.uploadTask = uploadTask;
            tpxsActivity.uploadTask.start();
        }
    }
}
