package app.image.loader.request.target;

import android.graphics.drawable.Drawable;

import app.image.loader.request.transition.ImageTransition;

/** Replacement (see app.image.loader.ImageLoader): receives a loaded image. */
public abstract class ImageTarget {
    public abstract void onImageLoaded(Object resource, ImageTransition transition);

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
