package toolbox.ui.tools.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.widget.dialog.MessageDialog;
import app.common.utils.misc.MiscUtils;

// 保存位图图片到指定路径的任务
public class ImageSaveTask implements Runnable {
   public final SaveContextHolder saveContext;
   public final Bitmap bitmap;

   public ImageSaveTask(SaveContextHolder saveContext, Bitmap bitmap) {
      this.saveContext = saveContext;
      this.bitmap = bitmap;
   }

   /**
    * The file name carries only the time of day, e.g. Image-14-05-09.png, so two saves in the same
    * second get the same name.
    */
   @Override
   public void run() {
      // This context is cast to Activity below; a context that is not an Activity would throw
      // ClassCastException there.
      Context context = saveContext.outer3.outer2.outer1.outer0.context;

      // 调用 HtmlUtils 中的保存方法保存位图
      String savedPath = HtmlUtils.saveBitmap(
         bitmap,
         "/馒头宝/BiliBili封面提取/",
         MiscUtils.newStringBuilder("Image-")
            .append(new SimpleDateFormat("HH-mm-ss").format(new Date())).append(".png").toString()
      );

      // A null path counts as a failed save. The dialog is dismissed on both branches, but on
      // success only after the media scan reports back.
      if (savedPath != null) {
         // 保存成功，通知媒体库扫描
         MediaScannerConnection.scanFile(
            (Activity) saveContext.outer3.outer2.outer1.outer0.context,
            new String[]{savedPath},
            null,
            new MediaScannerConnection.OnScanCompletedListener() {
               @Override
               public void onScanCompleted(String path, Uri uri) {
                  // 发送广播刷新图片库
                  Intent mediaScanIntent = MiscUtils.createViewIntent(
                     "android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri
                  );
                  ((Activity) ImageSaveTask.this.saveContext.outer3.outer2.outer1.outer0.context)
                     .sendBroadcast(mediaScanIntent);

                  // 关闭弹窗
                  HtmlUtils.httpClient.dismiss();

                  // 提示保存成功
                  MessageDialog tipHelper = MessageDialog.getInstance(
                     (Activity) ImageSaveTask.this.saveContext.outer3.outer2.outer1.outer0.context
                  );
                  MiscUtils.showTip(
                     MiscUtils.formatTip(tipHelper, "保存成功", "已保存到："),
                     savedPath,
                     tipHelper,
                     "#4CAF50"
                  );
               }
            }
         );
      } else {
         // 保存失败，关闭弹窗
         HtmlUtils.httpClient.dismiss();
      }
   }
}
