package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.HttpClientHelper.Downloader.core.HostRedirect;

/**
 * Replacement for the renamed image-loading library the app imports (app.image.loader.*): a thin
 * layer over the real Glide 4 (Maven Central). Network images are fetched with okhttp through the
 * app's stand-in setting (HostRedirect), so they reach the stand-in server in runs and tests.
 */
public final class ImageLoader {
    private static boolean registered;

    private final RequestManager manager;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static synchronized ImageLoader with(Context context) {
        if (!registered) {
            Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class, new UrlLoader.Factory());
            registered = true;
        }
        return new ImageLoader(Glide.with(context));
    }

    public ImageRequest<Bitmap> asBitmap() {
        return new ImageRequest<>(manager.asBitmap());
    }

    public ImageRequest<Drawable> load(Object model) {
        return new ImageRequest<>(manager.asDrawable()).load(model);
    }

    /** Fetches a URL's bytes with okhttp, through HostRedirect. */
    static final class UrlLoader implements ModelLoader<GlideUrl, InputStream> {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new HostRedirect()).build();

        @Override
        public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
            return new LoadData<>(new ObjectKey(url.toStringUrl()), new Fetcher(url));
        }

        @Override
        public boolean handles(GlideUrl url) {
            return true;
        }

        static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new UrlLoader();
            }

            @Override
            public void teardown() {
            }
        }
    }

    static final class Fetcher implements DataFetcher<InputStream> {
        private final GlideUrl url;
        private volatile Call call;
        private Response response;

        Fetcher(GlideUrl url) {
            this.url = url;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            Request.Builder request = new Request.Builder().url(url.toStringUrl());
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            try {
                call = UrlLoader.CLIENT.newCall(request.build());
                response = call.execute();
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
                callback.onDataReady(response.body().byteStream());
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (response != null) response.close();
        }

        @Override
        public void cancel() {
            Call current = call;
            if (current != null) current.cancel();
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
