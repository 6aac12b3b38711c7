/*
 * Downloads one sticker into the sticker folder and then hands off to ScanMediaRunnable on the UI
 * thread. First it makes sure the folder exists. It then picks a .gif or .png name, fetches the
 * item's path from the image host and copies the download to that name.
 */
package app.ui.listener;

import android.os.Environment;
import android.widget.ImageView;

import com.ralverel.tool.BqbActivity;

import app.common.utils.misc.MiscUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.util.file.StorageUtils;

public final class SaveStickerRunnable implements Runnable {
    public final BqbActivity.ImageAdapter holder;

    public final ImageView view;

    public final int position;

    @Override
    public final void run() {
        BqbActivity.ImageAdapter holder = this.holder;
        ImageView view = this.view;
        int position = this.position;
        

        // If ensureDirectory reports false, makeDirectory is called to create the folder before
        // any file is written.
        if(!StorageUtils.ensureDirectory(StorageUtils.getBaseDir().concat("/馒头宝/表情包搜索/"))){
            StorageUtils.makeDirectory(StorageUtils.getBaseDir().concat("/馒头宝/表情包搜索/"));
        }
        // The extension depends on what the view shows, not on the downloaded bytes, and the name
        // is the current time in milliseconds.
        if(view.getDrawable() instanceof GifDrawable)
            holder.activity.savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/馒头宝/表情包搜索/" + System.currentTimeMillis() + ".gif";
        else holder.activity.savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/馒头宝/表情包搜索/" + System.currentTimeMillis() + ".png";
        
        String file = BqbActivity.downloadFile(holder.activity, MiscUtils.newStringBuilder("https://image.dbbqb.com/").append(holder.items.get(position).get("path")).toString());
        
        holder.activity.saveSticker(file, holder.activity.savePath);
        
        // The Thread is passed only as a Runnable: runOnUiThread calls its run on the UI thread
        // and never starts a new thread.
        holder.activity.runOnUiThread(new Thread(new ScanMediaRunnable(holder)));
    }

    public SaveStickerRunnable(BqbActivity.ImageAdapter holder, ImageView view, int position) {
        this.holder = holder;
        this.view = view;
        this.position = position;
    }
}
