/*
 * Runs when the save dialog is confirmed. It shows a loading indicator, loads the clicked row's
 * "img" value as a bitmap and delivers that bitmap to a SaveImageTarget, which saves it.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.util.LoadPriority;
import toolbox.ui.tools.listener.HtmlUtils;

public class SaveImageConfirmListener implements DialogInterface.OnClickListener {
   public final SaveImageClickListener owner;

   public SaveImageConfirmListener(SaveImageClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      HtmlUtils.showLoading(owner.adapter.activity);
      ImageRequest<Bitmap> bitmapRequest = ImageLoader.with(owner.adapter.activity).asBitmap();
      // load the selected item's image as a bitmap and hand it to the saving target
      ImageRequest request = bitmapRequest.load(owner.adapter.sources.get(owner.position).get("img"));
      // The target keeps a reference to this listener, and through owner it reaches the adapter
      // and position; loading runs on LoadPriority.defaultExecutor.
      request.into(new SaveImageTarget(this), null, request, LoadPriority.defaultExecutor);
   }
}
