/*
 * Handles the song detail answer for MusicActivity: it dismisses HtmlUtils.httpClient, reads
 * data.songinfo and sets the title before starting playback through activity.play.
 */
package app.ui.listener;

import android.widget.Toast;

import com.ralverel.tool.MusicActivity;

import org.json.JSONObject;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/** The song-info answer: shows the song's name and artist and plays its address. */
public final class SongInfoCallback extends ResultCallbackBase {
    public final MusicActivity.ViewHolder owner;

    public SongInfoCallback(MusicActivity.ViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String content, Exception error) {
        HtmlUtils.httpClient.dismiss();
        try {
            JSONObject song = new JSONObject(content).getJSONObject("data").getJSONObject("songinfo");
            // The title reads as songName - artist. It is set before the url is read, so a missing
            // url leaves the new title with no playback and shows the failure toast.
            owner.activity.songTitle.setText(song.getString("songName") + " - " + song.getString("artist"));
            owner.activity.play(song.getString("url"));
        } catch (Exception e) {
            Toast.makeText(owner.activity, "歌曲信息获取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
