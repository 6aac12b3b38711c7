/*
 * On click, shows the loading indicator on the adapter's activity and requests the URL stored
 * under "url" in the source at position. The request carries a UTF-8 Charset header, and its
 * result goes to a PlayerParseCallback bound to the same adapter and position.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Ysxq2Activity;

import java.util.Objects;

import sdk.HttpClientHelper.Downloader.TextBuilder;
import toolbox.ui.tools.listener.HtmlUtils;

public final class LoadUrlClickListener implements View.OnClickListener {
   public final Ysxq2Activity.SourceAdapter adapter;
   /**
    * Index into adapter.sources, fixed when the listener is created for its row.
    */
   public final int position;

   @Override
   public final void onClick(View v) {
      Ysxq2Activity.SourceAdapter adapter = this.adapter;
      int position = this.position;
      Objects.requireNonNull(adapter);
      // Clicks are ignored while HtmlUtils.isLoading() reports true.
      if (!HtmlUtils.isLoading()) {
         HtmlUtils.showLoading(adapter.activity);
         TextBuilder request = TextBuilder.newInstance(adapter.activity, (String) adapter.sources.get(position).get("url"));
         request.header("Charset", "UTF-8");
         request.callback = new PlayerParseCallback(adapter, position);
         request.retry();
      }

   }

   public LoadUrlClickListener(Ysxq2Activity.SourceAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
