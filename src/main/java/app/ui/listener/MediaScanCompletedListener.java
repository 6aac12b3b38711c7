package app.ui.listener;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.BqbActivity;

import app.common.utils.misc.MiscUtils;
import toolbox.ui.tools.listener.HtmlUtils;
import app.widget.dialog.MessageDialog;

/**
 * Runs once the scanner has indexed the saved file. It rebroadcasts the uri, closes the loading
 * dialog and reports the result.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final BqbActivity.Holder activity;

    @Override
    public final void onScanCompleted(String path,Uri uri) {
        BqbActivity.Holder activity = this.activity;
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        activity.activity.sendBroadcast(intent);
        HtmlUtils.loadingDialog.dismiss();
        MessageDialog dialog = MessageDialog.create(activity.activity);
        // The path shown is savePath from save time, not the path argument.
        MiscUtils.showResult(MiscUtils.buildMessage(dialog, "保存成功", "已保存到："), activity.activity.savePath, dialog, "#4CAF50");
        

    }

    public MediaScanCompletedListener(BqbActivity.Holder holder) {
        this.activity = holder;
    }
}
