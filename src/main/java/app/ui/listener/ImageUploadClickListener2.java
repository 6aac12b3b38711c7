/*
 * Handles the upload button. It checks that a title was entered and an image chosen, and shows a
 * red tip dialog for the first check that fails. Otherwise it shows a loading indicator and starts
 * an upload task built from the activity's URL, parameter name, image file, extras, title and
 * current progress value.
 */
package app.ui.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ralverel.tool.TpwzActivity;

import java.io.File;

import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

public final class ImageUploadClickListener2 implements View.OnClickListener {
    public final TpwzActivity activity;

    public ImageUploadClickListener2(TpwzActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TpwzActivity tpwzActivity = this.activity;
        // TextUtils.isEmpty is true for both a null and an empty title, so either one blocks the
        // upload.
        if (TextUtils.isEmpty(tpwzActivity.title)) {
            MessageDialog tipDialog = MessageDialog.create(tpwzActivity);
            tipDialog.setTitle("温馨提示");
            tipDialog.setMessage("请输入内容");
            tipDialog.setColor(Color.parseColor("#F44336"));
            tipDialog.show();
        } else if (tpwzActivity.selectedImage == null) {
            MessageDialog tipDialog2 = MessageDialog.create(tpwzActivity);
            tipDialog2.setTitle("温馨提示");
            tipDialog2.setMessage("请先选择图片");
            tipDialog2.setColor(Color.parseColor("#F44336"));
            tipDialog2.show();
        } else {
            // The loading dialog shows before the image file is fetched and read.
            HtmlUtils.showLoading(tpwzActivity);
            File imageFile = tpwzActivity.getImageFile();
            TpwzActivity.UploadTask uploadTask = tpwzActivity.new UploadTask(tpwzActivity.uploadUrl, // 创建上传任务
                    tpwzActivity.paramName, imageFile, tpwzActivity.extras, tpwzActivity.title, tpwzActivity.progressBar.getProgress());
            // The task is saved on the activity before it starts, so the field already refers to
            // it once it runs.
            tpwzActivity.uploadTask = uploadTask;
            tpwzActivity.uploadTask.start();
        }
    }
}
