/*
 * Reacts to a finished save: hides the progress bar, closes the bottom sheet and asks the media
 * scanner to index the saved file. Once the scan completes, it broadcasts a scan intent for the
 * returned URI and shows a success dialog naming the file. The scanned path is the storage base
 * path with fileName and then the input text appended.
 */
package toolbox.ui.tools.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;

import app.widget.dialog.MessageDialog;
import common.file.util.StorageUtils;
import toolbox.download.DownloadError;
import toolbox.download.SaveCallback;
import app.common.utils.misc.MiscUtils;
import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

public final class SaveSuccessHandler implements SaveCallback {

    public final Context context;
    public final String fileName;
    public final TextInputEditText inputText;
    public final EditBottomSheetDialog dialog;
    public final ProgressBar progressBar;

    public SaveSuccessHandler(ProgressBar progressBar, EditBottomSheetDialog dialog,
                              Context context, String fileName,
                              TextInputEditText inputText) {
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.context = context;
        this.fileName = fileName;
        this.inputText = inputText;
    }

    @Override
    public void onSaveSuccess() {
        progressBar.setVisibility(View.GONE);
        dialog.dismiss();
        // context must be an Activity, since it is cast here and again inside the scan callback.
        MediaScannerConnection.scanFile((Activity) context,
                new String[]{StorageUtils.getBasePath()
                        .concat(fileName) + inputText.getText()},
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String s, Uri uri) {
                        Intent intent = MiscUtils
                                .createViewIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        ((Activity) context).sendBroadcast(intent);
                        // The success dialog appears only once the scan callback runs, not when
                        // onSaveSuccess returns.
                        MessageDialog info = MessageDialog.getInstance((Activity) context);
                        // The message shows fileName plus the input text without the base path
                        // that the scanned path starts with.
                        info.setMessage(MiscUtils
                                .setAlertTitleAndReturnBuilder(info, "保存成功", "已保存到：")
                                .append(fileName).append(inputText.getText().toString()).toString());
                        info.setColor(Color.parseColor("#4CAF50"));
                        info.show();
                    }
                });
    }

    /**
     * Save errors get no handling here: the progress bar stays visible and the sheet stays open.
     */
    @Override
    public void onError(DownloadError progressInfo) {
    }
}
