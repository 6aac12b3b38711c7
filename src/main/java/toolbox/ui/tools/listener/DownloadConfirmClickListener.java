/*
 * Handles the confirm tap of a download sheet. An empty name input only puts an error on the
 * layout. Otherwise the button and progress bar switch to a waiting state, and the target folder
 * under the storage base path is created if it is missing. A Downloader is then built from a
 * DownloadInfo, given its start, pause and progress listeners, and executed with a
 * SaveSuccessHandler. Every view, path, the dialog and the context come in through the constructor
 * and never change afterwards.
 */
package toolbox.ui.tools.listener;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.download.request.DownloadInfo;
import app.download.request.Downloader;
import app.common.utils.misc.MiscUtils;
import common.file.util.StorageUtils;
import core.ui.widget.sheet.bottom.EditBottomSheetDialog;

/**
 * The download sheet's confirm button: with a file name typed, creates the folder and downloads
 * into it, showing progress on the button and bar.
 */
public final class DownloadConfirmClickListener implements View.OnClickListener {
    public final TextInputEditText nameInput;
    public final TextInputLayout inputLayout;
    public final Button confirmButton;
    public final ProgressBar progressBar;
    public final String folderPath;
    public final String fileName;
    public final EditBottomSheetDialog dialog;
    public final Context context;

    @Override
    public final void onClick(View v) {
        final TextInputEditText  input = nameInput;
        final TextInputLayout inLayout = inputLayout;
        final Button button = confirmButton;
        final ProgressBar progress = progressBar;
        final String directory = folderPath;
        final String fileNms = fileName;
        final Context cxt = context;

        // An empty name only shows an error on the layout. No folder is created and no download
        // starts.
        if (MiscUtils.isTextEmpty(input)) {
            inLayout.setError("请输入文件名称");
            inLayout.setErrorEnabled(true);
        } else {
            // Each tap with a filled name runs this branch again, so a second tap builds and
            // starts another Downloader.
            button.setText("请稍等");
            progress.setVisibility(View.VISIBLE);
            // concat adds no separator, so any slash between the base path and folderPath has to
            // be in folderPath itself. The folder is created before the download is set up.
            if (!StorageUtils.exists(StorageUtils.getBasePath().concat(directory))) {
                StorageUtils.createDirectory(StorageUtils.getBasePath().concat(directory));
            }

            // Argument order is fileName, then the full directory, then the typed text.
            DownloadInfo downloadInfo = new DownloadInfo(
                    fileNms,
                    StorageUtils.getBasePath().concat(directory),
                    String.valueOf(input.getText())

            );
            Downloader downloader = new Downloader(downloadInfo);
            // All listeners are attached before execute, so none miss events raised once the
            // download begins.
            downloader.startListener = new EmptyActionListener();
            downloader.pauseListener = new EmptyPauseListener();
            // DownloadProgressListener is the only listener given the button and bar that were
            // just switched to the waiting state.
            downloader.progressListener = new DownloadProgressListener(button, progress);
            // SaveSuccessHandler gets folderPath as stored, not the base-path-prefixed folder that
            // DownloadInfo received, along with the name input, dialog and context.
            downloader.execute(new SaveSuccessHandler(progress, dialog, cxt, directory, input));
        }
    }

    /**
     * Stores every argument as given, with no null checks. HtmlUtils.openDownloadSheet passes the
     * page URL in the fileName slot.
     */
    public DownloadConfirmClickListener(
            TextInputEditText nameInput,
            TextInputLayout inputLayout,
            Button confirmButton,
            ProgressBar progressBar,
            String folderPath,
            String fileName,
            EditBottomSheetDialog dialog,
            Context context
    ) {
        this.nameInput = nameInput;
        this.inputLayout = inputLayout;
        this.confirmButton = confirmButton;
        this.progressBar = progressBar;
        this.folderPath = folderPath;
        this.fileName = fileName;
        this.dialog = dialog;
        this.context = context;
    }
}
