/*
 * Receives the loaded bitmap and saves it through BitmapSaveTask on a new background thread.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.loader.request.target.ImageTarget;
import app.image.loader.request.transition.ImageTransition;

public class SaveImageTarget extends ImageTarget {
   public final SaveImageConfirmListener listener;

   public SaveImageTarget(SaveImageConfirmListener listener) {
      super();
      this.listener = listener;
   }

   @Override
   public void onImageLoaded(@NonNull Object result, @Nullable ImageTransition transition) {
      Bitmap bitmap = (Bitmap) result;
      // Each image gets a fresh thread, which keeps the save off the thread that delivers the load
      // result.
      new Thread(new BitmapSaveTask(this, bitmap)).start();
   }
}
