/*
 * Closes the loading indicator first, so it goes away even when the reply cannot be used. It then
 * builds the player intent from the reply text and the web holder's page title.
 */
package app.ui.listener;

import android.content.Intent;

import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.VideoActivity;

import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import app.web.core.WebHolder;

/**
 * Starts the player with the stream address that the parse service's answer names, and the
 * page's title.
 */
public class VideoParseCallback extends ResultCallbackBase {
    
    public final VideoActivity activity;
    
    public VideoParseCallback(VideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String content, Exception e) {
        HtmlUtils.httpClient.dismiss();
        // Any exception while building or starting the intent is swallowed, so the player simply
        // does not open.
        try {
            Intent i = new Intent();
            // The address is the text after the given marker, up to the next quote.
            i.putExtra("url", HtmlUtils.extractBetween(content, "src=\"/m3u8-dp.php?url=", "\""));
            i.putExtra("title", ((WebHolder) activity.httpClient.creator).attempt.getTitle());
            i.setClass(activity, PlayerActivity.class);
            activity.startActivity(i);
        } catch (Exception ig) {
        }
    }
}
