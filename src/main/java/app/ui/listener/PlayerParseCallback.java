package app.ui.listener;

import android.content.Intent;

import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.Ysxq2Activity;

import java.util.HashMap;

import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Only the failure path is handled here. The url argument is searched for the player_aaaa script
 * object.
 */
public class PlayerParseCallback extends ResultCallbackBase
{
	public final Ysxq2Activity.Adapter owner;
	public final int position;

	public PlayerParseCallback(Ysxq2Activity.Adapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onResponse(String url,java.lang.Exception e) {
										// The progress dialog is dismissed first, so it closes
										// even when parsing fails.
										HtmlUtils.progressDialog.dismiss();
										try{
																PelsaNia.O0o00u16cO0o00u339u16c.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2 gson = new PelsaNia.O0o00u16cO0o00u339u16c.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2();
																// The text between the player_aaaa assignment and
																// </script> is parsed as JSON into a map.
																HashMap<String, Object> oya = gson.oOoOŞoOoO๓Ş(HtmlUtils.extractBetween(url, "<script type=\"text/javascript\">var player_aaaa=", "</script>"),new PelsaNia.O0o00u16cO0o00u339u16c.oOooou11aoOooou44eu11a.OoOoOu193OoOoOuca2u193.oOooOu119oOooOu1051u119<HashMap<String, Object>>() {}.getType());
																HtmlUtils.showInfo(owner.activity, "播放地址", (String) oya.get("url"));
																Intent i = new Intent();
																i.putExtra("url", (String) oya.get("url"));
																// The title joins the "name" extra and the item
																// name, e.g. "Show-Episode 1".
																i.putExtra("title", owner.activity.getIntent().getStringExtra("name") + "-" + owner.items.get(position).get("name"));
																i.setClass(owner.activity, PlayerActivity.class);
																owner.activity.startActivity(i);
										}catch(Exception r){}
	}
}
