/*
 * Fetches a video's cover. The button sends the trimmed BV number to the view API, then
 * CoverCallback pulls data.pic out of the JSON and downloads the picture on a new thread. The main
 * thread then shows the picture and arms a long press that saves it. The nested classes reach back
 * to the activity through outer0, outer1 and outer2, and the loading indicator raised before the
 * request is dismissed whatever the outcome.
 */
package com.ralverel.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonParser;
import com.mantou.app.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import sdk.HttpClientHelper.Downloader.core.HostRedirect;
import toolbox.ui.tools.listener.HtmlUtils;
import toolbox.ui.tools.listener.ImageSaveTask;
import toolbox.ui.tools.listener.SaveContextHolder;

/**
 * B站封面提取: a video's BV number gives its cover image; a long press on the cover saves it
 * (ImageSaveTask, under 馒头宝/BiliBili封面提取/).
 */
public class BiliActivity extends AppCompatActivity {
    public Context context;
    public TextInputEditText input;
    public ImageView cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bili);
        context = this;
        input = findViewById(R.id.bili_input);
        cover = findViewById(R.id.bili_cover);
        findViewById(R.id.bili_get).setOnClickListener(new FetchListener(this));
    }

    /** The 提取 button: asks the video-info service for the cover's address. */
    public static class FetchListener implements View.OnClickListener {
        public final BiliActivity outer0;

        public FetchListener(BiliActivity activity) {
            outer0 = activity;
        }

        @Override
        public void onClick(View view) {
            HtmlUtils.showLoading(outer0);
            // String.valueOf turns a null Editable into the text null instead of throwing, and
            // trim drops spaces around a pasted number.
            TextBuilder request = TextBuilder.newInstance(outer0, "https://api.bilibili.com/x/web-interface/view?bvid="
                    + String.valueOf(outer0.input.getText()).trim());
            request.callback = new CoverCallback(this);
            request.retry();
        }
    }

    /** The service's answer: loads data.pic and shows it; a long press then saves it. */
    public static class CoverCallback extends ResultCallbackBase {
        public final FetchListener outer1;

        public CoverCallback(FetchListener listener) {
            outer1 = listener;
        }

        @Override
        public void onResponse(String data, Exception error) {
            BiliActivity activity = outer1.outer0;
            // JSON parsing and the image download run on a plain background thread, because
            // OkHttp's execute blocks until the response arrives.
            new Thread(() -> {
                Bitmap bitmap = null;
                try {
                    // A missing data or pic field, or a null or non-JSON body, throws into the
                    // catch below and leaves bitmap null.
                    String pic = JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("data").get("pic").getAsString();
                    // The image request passes through HostRedirect.redirect before it is sent.
                    Request request = HostRedirect.redirect(new Request.Builder().url(pic).build());
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        // decodeStream gives null when the bytes are not a decodable image, and
                        // the code below treats that like any other failure.
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                } catch (Exception ignored) {
                }
                // bitmap is reassigned above, so it is copied into an effectively final local that
                // the UI lambda can capture.
                Bitmap shown = bitmap;
                activity.runOnUiThread(() -> {
                    // Dismissed before the null check, so the indicator also closes when the fetch
                    // failed; a failure otherwise shows nothing.
                    HtmlUtils.httpClient.dismiss();
                    if (shown == null) return;
                    activity.cover.setImageBitmap(shown);
                    // The listener is attached only after a successful load, and each new cover
                    // replaces the earlier listener and its bitmap.
                    activity.cover.setOnLongClickListener(new SaveListener(this, shown));
                });
            }).start();
        }
    }

    /** Long press on the cover: saves the bitmap off the main thread. */
    public static class SaveListener implements View.OnLongClickListener {
        public final CoverCallback outer2;
        public final Bitmap bitmap;

        public SaveListener(CoverCallback callback, Bitmap bitmap) {
            outer2 = callback;
            this.bitmap = bitmap;
        }

        @Override
        public boolean onLongClick(View view) {
            HtmlUtils.showLoading(outer2.outer1.outer0);
            new Thread(new ImageSaveTask(new SaveContextHolder(this), bitmap)).start();
            // Returning true consumes the long press so no click follows it; the save itself runs
            // on the new thread started above.
            return true;
        }
    }
}
