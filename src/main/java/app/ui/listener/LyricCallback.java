/*
 * Builds the lyric text for MusicActivity from a JSON answer and puts it in lyricView; all parsing
 * sits in one try block whose failures are swallowed.
 */
package app.ui.listener;

import com.ralverel.tool.MusicActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

/** The lyric answer: shows the lines of data.lrclist, one a line; none gives 暂无歌词. */
public final class LyricCallback extends ResultCallbackBase {
    public final MusicActivity.ViewHolder owner;

    public LyricCallback(MusicActivity.ViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String content, Exception error) {
        StringBuilder lyric = new StringBuilder();
        try {
            JSONArray lines = new JSONObject(content).getJSONObject("data").getJSONArray("lrclist");
            for (int i = 0; i < lines.length(); i++) {
                // Entries a, b and c give three lines. An entry without lineLyric stops the loop,
                // but the lines already appended are still shown.
                lyric.append(i == 0 ? "" : "\n").append(lines.getJSONObject(i).getString("lineLyric"));
            }
        } catch (Exception ignored) {
        }
        owner.activity.lyricView.setText(lyric.length() == 0 ? "暂无歌词" : lyric);
    }
}
