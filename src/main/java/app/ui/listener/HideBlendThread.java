/*
 * Combines the bitmaps of the activity's left and right image views into a new bitmap off the UI
 * thread, then posts it back through BlendResultSaver. After the sizes are matched, GrayPass
 * rewrites the left bitmap, AlphaPass builds an intermediate from both bitmaps, two bitmaps are
 * derived from that intermediate, and ApplyAlphaPass merges those two. Progress is reported in
 * tenths from 0.1 to 1.0. If either bitmap fails the validity check, nothing is processed and null
 * is posted.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ralverel.tool.HideActivity;

import toolkit.image.bitmap.StorageUtils;

public class HideBlendThread extends Thread {

  public final HideActivity activity;

  @Override
  public void run() {
    // Both image views must hold a BitmapDrawable, or the cast throws ClassCastException and the
    // thread ends without posting anything.
    Bitmap bitmap = ((BitmapDrawable) activity.leftImage.getDrawable()).getBitmap();
    Bitmap bitmap0 = ((BitmapDrawable) activity.rightImage.getDrawable()).getBitmap();
    // Scale the larger image down to the size of the smaller one (or the second to the first's
    // shape when both have as many bytes)
    if (bitmap.getByteCount() > bitmap0.getByteCount()) {
      bitmap = StorageUtils.scaleBitmap(bitmap, bitmap0.getWidth(), bitmap0.getHeight());
    } else if (bitmap.getWidth() != bitmap0.getWidth() || bitmap.getHeight() != bitmap0.getHeight()) {
      // Also reached when the left bitmap has fewer bytes: a 50x50 left and a 100x100 right of the
      // same config scale the right down to 50x50.
      bitmap0 = StorageUtils.scaleBitmap(bitmap0, bitmap.getWidth(), bitmap.getHeight());
    }
    // Stays null when either bitmap fails isValidBitmap, and null is then passed on to BlendResultSaver.
    Bitmap bitmap2 = null;
    TaskBinder task = new TaskBinder(this);
    if (StorageUtils.isValidBitmap(bitmap) && StorageUtils.isValidBitmap(bitmap0)) {
      StorageUtils.setProgress(task, 0.1f);
      StorageUtils.preprocessBitmap(bitmap);
      StorageUtils.setProgress(task, 0.2f);
      StorageUtils.adjustBitmap(bitmap, true);
      StorageUtils.setProgress(task, 0.3f);
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int[] results = new int[(width * height)];
      StorageUtils.applyPixelOp(bitmap, new HideBlendPasses.GrayPass(results, width));
      // The GrayPass output replaces the left bitmap's own pixels, so AlphaPass below reads the
      // converted pixels.
      bitmap.setPixels(results, 0, width, 0, 0, width, height);
      StorageUtils.setProgress(task, 0.4f);
      StorageUtils.preprocessBitmap(bitmap0);
      StorageUtils.setProgress(task, 0.5f);
      StorageUtils.adjustBitmap(bitmap0, false);
      StorageUtils.setProgress(task, 0.6f);
      int width2 = bitmap.getWidth();
      int height2 = bitmap.getHeight();
      int[] results2 = new int[(width2 * height2)];
      Bitmap bitmap3 = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
      StorageUtils.applyPixelOp(bitmap, new HideBlendPasses.AlphaPass(bitmap0, results2, width2));
      bitmap3.setPixels(results2, 0, width2, 0, 0, width2, height2);
      StorageUtils.setProgress(task, 0.7f);
      int width3 = bitmap3.getWidth();
      int height3 = bitmap3.getHeight();
      int[] results3 = new int[(width3 * height3)];
      Bitmap bitmap4 = Bitmap.createBitmap(bitmap3.getWidth(), bitmap3.getHeight(), Bitmap.Config.ARGB_8888);
      // bitmap4 and bitmap5 both come from bitmap3 and stay separate until ApplyAlphaPass combines
      // them.
      StorageUtils.applyPixelOp(bitmap3, new HideBlendPasses.AlphaToBlackPass(results3, width3));
      bitmap4.setPixels(results3, 0, width3, 0, 0, width3, height3);
      StorageUtils.setProgress(task, 0.8f);
      int width4 = bitmap3.getWidth();
      int height4 = bitmap3.getHeight();
      int[] results4 = new int[(width4 * height4)];
      Bitmap bitmap5 = Bitmap.createBitmap(bitmap3.getWidth(), bitmap3.getHeight(), Bitmap.Config.ARGB_8888);
      StorageUtils.applyPixelOp(bitmap3, new HideBlendPasses.GrayOverAlphaPass(bitmap0, results4, width4));
      bitmap5.setPixels(results4, 0, width4, 0, 0, width4, height4);
      StorageUtils.setProgress(task, 0.9f);
      int width5 = bitmap5.getWidth();
      int height5 = bitmap5.getHeight();
      int[] results5 = new int[(width5 * height5)];
      bitmap2 = Bitmap.createBitmap(bitmap5.getWidth(), bitmap5.getHeight(), Bitmap.Config.ARGB_8888);
      // Iterates bitmap5 with bitmap4 as the second input, and the output becomes bitmap2.
      StorageUtils.applyPixelOp(bitmap5, new HideBlendPasses.ApplyAlphaPass(bitmap4, results5, width5));
      bitmap2.setPixels(results5, 0, width5, 0, 0, width5, height5);
      StorageUtils.setProgress(task, 1.0f);
    }
    // Runs whether or not the bitmaps passed the check.
    activity.runOnUiThread(new BlendResultSaver(this, bitmap2));
  }

  public HideBlendThread(final HideActivity activity) {
    this.activity = activity;
  }
}
