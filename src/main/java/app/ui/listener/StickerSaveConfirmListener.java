/*
 * Positive-button listener of the sticker choice dialog. It reads which list item is checked,
 * shows the loading dialog and starts the matching worker thread. adapter, view and position
 * identify the sticker the dialog was opened for.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.BqbActivity;

/**
 * The sticker choice dialog's positive button: the first choice saves the shown sticker
 * (SaveStickerRunnable), the second downloads it into saveDirectory (StickerDownloadTask).
 */
public final class StickerSaveConfirmListener implements DialogInterface.OnClickListener {
    public final int position;
    public final ImageView view;
    public final BqbActivity.ImageAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches also require activity.selectedOption to be the empty string. With no item
        // checked, getCheckedItemPosition returns -1 and nothing happens; the two positions are
        // exclusive, so at most one branch runs.
        if (this.adapter.activity.selectedOption.equals("") && ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition() == 0) {
            HtmlUtils.showLoading(this.adapter.activity);
            new Thread(new SaveStickerRunnable(this.adapter, this.view, this.position)).start();
        }
        if (this.adapter.activity.selectedOption.equals("") && ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition() == 1) {
            HtmlUtils.showLoading(this.adapter.activity);
            try {
                // The save folder is created before the download thread starts, and mkdirs' result
                // is not checked, for example when the folder already exists.
                new java.io.File(this.adapter.activity.saveDirectory).mkdirs();
            } catch (Exception unused) {
            }
            new Thread(new StickerDownloadTask(this.adapter, this.position)).start();
        }
    }

    public StickerSaveConfirmListener(BqbActivity.ImageAdapter adapter, ImageView imageView, int position) {
        this.adapter = adapter;
        this.view = imageView;
        this.position = position;
    }
}
