/*
 * Takes the fetched play page for one source row, reads a url from an embedded script object,
 * stores it and opens PlayerActivity with it. The adapter supplies the activity to launch from and
 * the source list indexed by position.
 */
package app.ui.listener;

import android.content.Intent;

import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.Ysxq2Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * The answer (the play page) is searched for the player_aaaa script object, whose url is played.
 */
public class PlayerParseCallback extends ResultCallbackBase
{
	public final Ysxq2Activity.SourceAdapter owner;
	public final int position;

	public PlayerParseCallback(Ysxq2Activity.SourceAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onResponse(String html,java.lang.Exception e) {
										// The loading dialog is closed before parsing, so it goes
										// away even when parsing fails.
										HtmlUtils.httpClient.dismiss();
										try{
																Gson gson = new Gson();
																// The JSON is the text between the script tag with
																// "var player_aaaa=" and "</script>". A missing
																// marker, bad JSON or a non-string url throws into
																// the empty catch, so nothing is launched.
																HashMap<String, Object> player = gson.fromJson(HtmlUtils.extractBetween(html, "<script type=\"text/javascript\">var player_aaaa=", "</script>"),new TypeToken<HashMap<String, Object>>() {}.getType());
																HtmlUtils.saveValue(owner.activity, "播放地址", (String) player.get("url"));
																Intent i = new Intent();
																i.putExtra("url", (String) player.get("url"));
																i.putExtra("title", owner.activity.getIntent().getStringExtra("name") + "-" + owner.sources.get(position).get("name"));
																i.setClass(owner.activity, PlayerActivity.class);
																owner.activity.startActivity(i);
										}catch(Exception r){}
	}
}
