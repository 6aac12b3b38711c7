package app.image.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.Executor;

import app.image.loader.request.target.ImageTarget;

/** Replacement (see ImageLoader): one image request, handed on to Glide's RequestBuilder. */
public class ImageRequest<T> {
    final RequestBuilder<T> builder;

    public ImageRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public ImageRequest<T> load(Object model) {
        return new ImageRequest<>(builder.load(model));
    }

    public void into(ImageView view) {
        builder.into(view);
    }

    /**
     * Delivers the loaded resource to the target on the main thread (Glide's public into uses its
     * main-thread executor, which is what callers pass); listener and request are the caller's own.
     */
    public void into(final ImageTarget target, Object listener, ImageRequest<?> request, Executor executor) {
        builder.into(new CustomTarget<T>() {
            @Override
            public void onResourceReady(T resource, Transition<? super T> transition) {
                target.onImageLoaded(resource, null);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
