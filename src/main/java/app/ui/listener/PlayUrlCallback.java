/*
 * Resolves a play address for the item at position in a YsxqActivity result list. The argument of
 * base64decode(...) in the response page is decoded through YsxqActivity.decodeUrl. If it ends in
 * .m3u8 or .mp4, it is saved and opened in PlayerActivity directly. Otherwise, unless LoadGuard
 * reports blocked, it is sent to a parsing API, and the url field of that API's JSON reply is
 * played instead. If the JSON cannot be read, the base64decode argument found in the second reply
 * is decoded, prefixed with the activity's baseUrl and opened in Browser1Activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.widget.Toast;

import com.ralverel.tool.Browser1Activity;
import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.YsxqActivity;

import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

public class PlayUrlCallback extends ResultCallbackBase {

    public final YsxqActivity.ResultAdapter holder;
    public final int position;

    public PlayUrlCallback(YsxqActivity.ResultAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onResponse(String result, Exception error) {
        try {
            if (error != null) throw error;
            String decodedUrl = YsxqActivity.decodeUrl(holder.activity, HtmlUtils.extractBetween(result, "base64decode(\"", "\")"), "UTF-8");

            // The suffix check lowercases first, so a link ending in .MP4 also counts as a direct
            // video.
            if (decodedUrl.toLowerCase().endsWith(".m3u8") || decodedUrl.toLowerCase().endsWith(".mp4")) {
                HtmlUtils.httpClient.dismiss();
                String playUrl = YsxqActivity.decodeUrl(holder.activity, HtmlUtils.extractBetween(result, "base64decode(\"", "\")"), "UTF-8");

                // The address is passed to HtmlUtils.saveValue under a fixed key before the player
                // starts.
                HtmlUtils.saveValue(holder.activity, "播放地址", playUrl);
                Intent intent = new Intent();
                intent.putExtra("url", playUrl);
                // The title joins the launching intent's name extra and this item's name with a
                // hyphen.
                intent.putExtra("title", holder.activity.getIntent().getStringExtra("name") + "-" + holder.items.get(position).get("name"));

                intent.setClass(holder.activity, PlayerActivity.class);
                holder.activity.startActivity(intent);
            } else {
                // When LoadGuard reports blocked, a non-direct link leads to nothing further.
                if (!com.media.app.util.LoadGuard.isBlocked()) {
                    // Not a direct video link: resolve it through the parsing API
                    TextBuilder handler = TextBuilder.newInstance(holder.activity, "https://www.nitian.info/api/?key=YOUR_API_KEY&url=" + java.net.URLEncoder.encode(YsxqActivity.decodeUrl(holder.activity, HtmlUtils.extractBetween(result, "base64decode(\"", "\")"), "UTF-8"), "UTF-8"));
                    handler.header("Charset", "UTF-8");
                    // This nested callback dismisses the loading dialog itself, because the outer
                    // code does not dismiss it for non-direct links.
                    handler.callback = new ResultCallbackBase() {
                        @Override
                        public void onResponse(String answer, Exception error) {
                            HtmlUtils.httpClient.dismiss();
                            try {
                                // Any failure here, including a reply that is not valid JSON,
                                // falls through to the browser fallback below.
                                HashMap<String, Object> map = new Gson().fromJson(answer, new TypeToken<HashMap<String, Object>>() {
                                }.getType());

                                HtmlUtils.saveValue(holder.activity, "播放地址", (String) map.get("url"));

                                Intent intent = new Intent();
                                intent.putExtra("url", (String) map.get("url"));
                                intent.putExtra("title", holder.activity.getIntent().getStringExtra("name") + "-" + holder.items.get(position).get("name"));
                                intent.setClass(holder.activity, PlayerActivity.class);
                                holder.activity.startActivity(intent);

                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.putExtra("网址", holder.activity.baseUrl + YsxqActivity.decodeUrl(holder.activity, HtmlUtils.extractBetween(answer, "base64decode(\"", "\")"), "UTF-8"));
                                intent.setClass(holder.activity, Browser1Activity.class);
                                holder.activity.startActivity(intent);
                            }
                        }
                    };
                    handler.retry();
                }
            }
        } catch (Exception e) {
            // Errors from the first response, or from encoding the address for the second request,
            // land here; the dialog is dismissed and a toast is shown.
            HtmlUtils.httpClient.dismiss();
            Toast.makeText(holder.activity, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
