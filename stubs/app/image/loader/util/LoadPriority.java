package app.image.loader.util;

import java.util.concurrent.Executor;

import com.bumptech.glide.util.Executors;

/** Replacement (see app.image.loader.ImageLoader): the executor that delivers results (main thread). */
public final class LoadPriority {
    public static final Executor defaultExecutor = Executors.mainThreadExecutor();
}
