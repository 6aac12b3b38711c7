/*
 * Sends the URL reported by the web holder's attempt to a parsing service, showing a loading
 * dialog meanwhile, and leaves the reply to VideoParseCallback.
 */
package app.ui.listener;

import toolbox.ui.tools.listener.HtmlUtils;
import android.view.View;

import com.ralverel.tool.VideoActivity;

import java.util.Objects;

import sdk.HttpClientHelper.Downloader.TextBuilder;
import app.web.core.WebHolder;

public final class VideoParseClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoParseClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Clicks are ignored while a loading dialog is up, so taps during a pending request do not
        // start another.
        if (!HtmlUtils.isLoading()) {
            HtmlUtils.showLoading(activity);
            // The cast needs httpClient.creator to be a WebHolder, or it throws
            // ClassCastException.
            TextBuilder uploader = TextBuilder.newInstance(activity, "https://qimihe.com/?url=" + ((WebHolder) activity.httpClient.creator).attempt.getUrl());
            uploader.header("Charset", "UTF-8");
            uploader.callback = new VideoParseCallback(activity);
            uploader.retry();
        }
    }
}
