/*
 * Final main-thread step of the hide-image blend: it takes the activity from the finished
 * HideBlendThread, puts the result into resultImage, then saves the PNG, scans it and shows a
 * banner.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;

import com.ralverel.tool.HideActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Runs on the main thread when HideBlendThread ends: closes the loading dialog, shows the result
 * and saves it as a PNG (null result: nothing is shown).
 */
public final class BlendResultSaver implements Runnable {
    public final HideBlendThread thread;
    public final Bitmap result;

    public BlendResultSaver(HideBlendThread thread, Bitmap result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        HideActivity activity = thread.activity;
        // The dialog is dismissed before the null check, so it closes even when the blend produced
        // nothing.
        HtmlUtils.httpClient.dismiss();
        if (result == null) return;
        activity.resultImage.setImageBitmap(result);
        // The name holds only the time of day: a result at 14:05:09 becomes Image-14-05-09.png.
        String path = HtmlUtils.saveBitmap(result, "/馒头宝/隐藏图片生成/",
                "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
        if (path == null) return;
        // No scan callback is given, so the banner shows without waiting for the scan to finish.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        MessageDialog.create(activity).setTitle("保存成功").setText("已保存到：" + path)
                .setBackgroundColor(Color.parseColor("#4CAF50")).show();
    }
}
