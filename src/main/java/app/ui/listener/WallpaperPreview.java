/*
 * Image loader target for BizhiaActivity; when the loaded image arrives, it starts
 * SaveWallpaperTask on a new thread with this target and the image.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import com.ralverel.tool.BizhiaActivity;

import app.image.loader.request.target.ImageTarget;
import app.image.loader.request.transition.ImageTransition;

/** Gets the wallpaper loaded as a bitmap and saves it on a thread of its own. */
public class WallpaperPreview extends ImageTarget {
    public final BizhiaActivity activity;

    public WallpaperPreview(BizhiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Object result, ImageTransition transition) {
        // result is cast to Bitmap, so the request feeding this target must load a bitmap.
        new Thread(new SaveWallpaperTask(this, (Bitmap) result)).start();
    }
}
