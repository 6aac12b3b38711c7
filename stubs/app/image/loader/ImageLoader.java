package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.HttpClientHelper.Downloader.core.HostRedirect;

/**
 * Replacement for the image loader (a Glide-like with(context).load(url).into(view); Glide 4.12
 * needs androidx exifinterface 1.2.0, which is not served here): fetches the image off the main
 * thread through the app's stand-in setting and sets it on the view; a failed load leaves the
 * view as it is.
 */
public final class ImageLoader {
    static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new HostRedirect()).build();
    Object source;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(Object source) {
        this.source = source;
        return this;
    }

    public void into(final ImageView view) {
        final String url = source == null ? "" : source.toString();
        if (!url.startsWith("http")) return;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap != null) main.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception ignored) {
            }
        }, "image loader").start();
    }
}
