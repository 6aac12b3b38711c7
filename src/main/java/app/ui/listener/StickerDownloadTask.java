/*
 * Started on a new thread by StickerSaveConfirmListener. It builds the download address from the
 * row's path on a fixed image host, gets a file through BqbActivity.downloadFile and hands it to
 * activity.saveSticker with the target path.
 */
package app.ui.listener;

import com.ralverel.tool.BqbActivity;

import java.io.File;

import app.common.utils.misc.MiscUtils;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * The choice dialog's second action: downloads the sticker at position into the screen's save
 * folder (saveDirectory), under the last part of its path, then closes the loading dialog.
 */
public final class StickerDownloadTask implements Runnable {
    public final BqbActivity.ImageAdapter adapter;
    public final int position;

    public StickerDownloadTask(BqbActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        String path = (String) adapter.items.get(position).get("path");
        String file = BqbActivity.downloadFile(adapter.activity, MiscUtils.newStringBuilder("https://image.dbbqb.com/").append(path).toString());
        // Only the last segment names the copy, so path a/b/cat.gif becomes saveDirectory/cat.gif,
        // and equal names from different folders map to one target.
        adapter.activity.saveSticker(file, new File(adapter.activity.saveDirectory, new File(path).getName()).getPath());
        // The dismiss is posted to the UI thread because this runs on the worker thread.
        adapter.activity.runOnUiThread(() -> HtmlUtils.httpClient.dismiss());
    }
}
