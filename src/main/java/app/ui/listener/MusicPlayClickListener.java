/*
 * Handles a tap on a song row by resetting the play button image, then possibly sending two
 * requests built from the row's MUSICRID value. One asks for song info with lrc and is answered
 * through SongInfoCallback, the other asks for lyrics and is answered through LyricCallback. Both
 * callbacks get the same view holder, whose activity and items list this listener reads.
 */
package app.ui.listener;

import android.view.View;

import com.mantou.app.R;
import com.ralverel.tool.MusicActivity;

import sdk.HttpClientHelper.Downloader.TextBuilder;
import toolbox.ui.tools.listener.HtmlUtils;

public final class MusicPlayClickListener implements View.OnClickListener
{
	public final MusicActivity.ViewHolder owner;
	public final int position;

	public MusicPlayClickListener(MusicActivity.ViewHolder owner, int position) {
		this.owner = owner;
		this.position = position;
	}
        
	@Override
	public final void onClick(View v)
	{
		owner.activity.playButton.setImageResource(R.drawable.ic_twotone_play_circle_filled_24);
		if (!HtmlUtils.isNetworkAvailable()) {
										HtmlUtils.showLoading(owner.activity);
										// The id is the MUSICRID text after "MUSIC_". A closing
										// quote is appended so the end marker is always present:
										// "MUSIC_123" becomes "MUSIC_123\"" and gives 123.
										TextBuilder request = TextBuilder.newInstance(owner.activity, "http://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=" + HtmlUtils.extractBetween(owner.items.get(position).get("MUSICRID") + "\"", "MUSIC_", "\"") + "&httpsStatus=1&reqId=969ba290-4b49-11eb-8db2-ebd372233623");
										request.header("Charset", "UTF-8");
										request.callback = new SongInfoCallback(owner);
										request.retry();
				}
		if (!HtmlUtils.isNetworkAvailable()) {
										// Takes the row id the same way as the song-info request
										// above.
										TextBuilder request = TextBuilder.newInstance(owner.activity, "http://lyrics.example:5000/v1/kuwo/lyric?rid=" + HtmlUtils.extractBetween(owner.items.get(position).get("MUSICRID") + "\"", "MUSIC_", "\""));
										request.header("Charset", "UTF-8");
										request.callback = new LyricCallback(owner);
										request.retry();
				}
	}
}
