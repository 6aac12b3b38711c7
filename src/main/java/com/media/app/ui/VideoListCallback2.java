/*
 * Handles the reply to a load-more request for the video list. On success it slices the returned
 * HTML into list entries, builds one map per entry (image, name, episode, extra text and absolute
 * link) and appends them to the fragment's items list, telling the adapter only about the new
 * range. It uses the fragment's public fields as scratch state, so it has to run on the thread
 * that owns the views. Any failure, including an error passed in, ends in a short toast.
 */
package com.media.app.ui;

import android.widget.Toast;

import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VideoListCallback2 extends ResultCallbackBase {
	public final VodListActivity fragment;
	public VideoListCallback2(VodListActivity fragment){
		this.fragment=fragment;
	}
	@Override
	public void onResponse(String result, Exception e) {
		// Runs before parsing, so the load-more indicator stops whether parsing succeeds or fails;
		// passing false reports the load as unsuccessful.
		fragment.refreshLayout.finishLoadMore(false);
		try {
			// Rethrowing sends a request error into the same catch as a parse failure.
			if (e != null) throw e;
			fragment.item = new HashMap<String,Object>();
			fragment.lines.clear();
			fragment.tempItems.clear();
			fragment.lines=new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(result,"<ul class=\"stui-vodlist clearfix\">","text-center clearfix\">"),"<li class=\"col-md-6 col-sm-4 col-xs-3\">","<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
			// List.remove(Object) drops only the first empty string, such as one left when the
			// text starts with the separator.
			fragment.lines.remove("");
			fragment.position=0;
			// position serves as the read index and equals count on every pass, because it is
			// reset to 0 just above.
			for (int count = 0; count < fragment.lines.size(); count++) {
				fragment.item = new HashMap<String,Object>();
				fragment.item.put("img", HtmlUtils.extractBetween(fragment.lines.get(fragment.position),"data-original=\"","\""));
				fragment.item.put("name",HtmlUtils.extractBetween(fragment.lines.get(fragment.position),"title=\"","\""));
				fragment.item.put("episode",HtmlUtils.extractBetween(fragment.lines.get(fragment.position),"<span class=\"pic-text text-right\">","</span>"));
				fragment.item.put("other",HtmlUtils.extractBetween(fragment.lines.get(fragment.position),"<p class=\"text text-overflow text-muted hidden-xs\">","</p>"));
				fragment.item.put("url","http://www.97kpz.com".concat(HtmlUtils.extractBetween(fragment.lines.get(fragment.position),"href=\"","\"")));
				fragment.tempItems.add(fragment.item);
				fragment.position++;
			}
			fragment.items.addAll(fragment.tempItems);
			// The start index is the old size: with 20 rows shown and 10 parsed, items grows to 30
			// and rows 20 to 29 are announced.
			fragment.recyclerView.getAdapter().notifyItemRangeInserted(fragment.items.size()-fragment.tempItems.size(), fragment.tempItems.size());
		}
		catch (Exception error){
			Toast.makeText(fragment.recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
		}
	}
}
