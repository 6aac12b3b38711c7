/*
 * On click, records the chosen source's URL through HtmlUtils.saveValue, then opens PlayerActivity
 * with that URL and a combined title.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.PlayerActivity;
import com.ralverel.tool.Ysxq1Activity;

import toolbox.ui.tools.listener.HtmlUtils;

public final class PlayClickListener implements View.OnClickListener {
   public final Ysxq1Activity.SourceList adapter;
   public final int position;

   @Override
   public final void onClick(View v) {
      Ysxq1Activity.SourceList adapter = this.adapter;
      int position = this.position;
      String label = "播放地址";
      // Each source is a map, and its "url" entry is both saved under the label and sent as the
      // "url" extra.
      String url = (String) adapter.sources.get(position).get("url");

      HtmlUtils.saveValue(adapter.activity, label, url);
      Intent it = new Intent();
      it.putExtra("url", (String) adapter.sources.get(position).get("url"));
      // The title is the activity's "name" extra, a hyphen, then the source's "name". For example,
      // "Movie" and "HD" give "Movie-HD", and a missing extra gives "null-HD" through string
      // concatenation.
      it.putExtra("title", adapter.activity.getIntent().getStringExtra("name") + "-" + (String) adapter.sources.get(position).get("name"));
      it.setClass(adapter.activity, PlayerActivity.class);
      adapter.activity.startActivity(it);
   }

   public PlayClickListener(Ysxq1Activity.SourceList adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
