package toolbox.ui.tools.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import app.widget.dialog.MessageDialog;
import common.file.util.StorageUtils;

public final class ClearEmptyFolderRunnable implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        AppInfo.removeEmptyFolders(context, StorageUtils.getBasePath() + "/");
        AppInfo.progressDialog.dismiss();
        // The context must be an Activity or this cast throws. The count shown is whatever
        // AppInfo.removedCount holds once the calls above have run.
        MessageDialog alert = MessageDialog.create((Activity) context);
        alert.setTitle("清理成功");
        alert.setMessage("共清理" + AppInfo.removedCount + "个空文件夹");
        alert.setColor(Color.parseColor("#4CAF50"));
        alert.show();
    }

    public ClearEmptyFolderRunnable(Context context) {
        this.context = context;
    }
}
