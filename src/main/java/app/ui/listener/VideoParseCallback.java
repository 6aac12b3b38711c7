package app.ui.listener;

import android.content.Intent;

import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.VideoActivity;

import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import browser.web.chrome.ShareUrlSource;

/**
 * Only the failure path is overridden here, and it starts the player from the content of the
 * failed response.
 */
public class VideoParseCallback extends ResultCallbackBase {
    
    public final VideoActivity activity;
    
    public VideoParseCallback(VideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String content, Exception e) {
        // Dismissed first, so the loading dialog closes even when extracting the link below
        // throws.
        HtmlUtils.loadingDialog.dismiss();
        // Any exception in this block is swallowed: no player opens and nothing is shown.
        try {
            Intent i = new Intent();
            i.putExtra("url", HtmlUtils.substringBetween(content, "src=\"/m3u8-dp.php?url=", "\""));
            i.putExtra("title", ((ShareUrlSource) activity.httpClient.source).attempt.getTitle());
            i.setClass(activity, PlayerActivity.class);
            activity.startActivity(i);
        } catch (Exception ig) {
        }
    }
}
