/*
 * Shows a scrolling list of video entries scraped from a web page. When its view is created, it
 * fetches the first page unless the load guard blocks it. It cuts the HTML into entries, turns
 * each one into a map of image, name, episode, extra text and absolute link, and hands the list to
 * an adapter. Its public fields are shared with the reload and load-more listeners and with
 * VideoListCallback2, which append to the same items list; item, lines, tempItems and position are
 * scratch state for parsing. The nested adapter binds each map to a card and attaches a click
 * listener to each row.
 */
package com.media.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import app.common.utils.misc.MiscUtils;
import app.image.loader.ImageLoader;
import toolbox.ui.tools.listener.HtmlUtils;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VodListActivity extends Fragment{
	public com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
	public ProgressBar progressBar;
	/**
	 * Read index into lines while parsing; set to 0 before each parse.
	 */
	public int position;
	public RecyclerView recyclerView;
	public HashMap<String,Object> item=new HashMap<String,Object>();
	public ArrayList<HashMap<String,Object>> items=new ArrayList<HashMap<String,Object>>();
	/**
	 * Holds only the entries from the latest load-more, so the inserted range can be worked out
	 * from its size.
	 */
	public ArrayList<HashMap<String,Object>> tempItems=new ArrayList<>();
	public ArrayList<String> lines=new ArrayList<>();
	public int attempt=1;
	
	@Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
			
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is not attached here because attachToRoot is false; the fragment places the
		// returned view in container itself.
		return inflater.inflate(R.layout.mhys4_fragment,container,false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化控件
		recyclerView=(RecyclerView)view.findViewById(R.id.rv);
		// With room for up to 9999 off-screen rows, bound row views are kept instead of being
		// rebound as the list scrolls.
		recyclerView.setItemViewCacheSize(9999);
		refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout)view.findViewById(R.id.srl);
		progressBar = (ProgressBar)view.findViewById(R.id.progressbar);
		// Load content only when the request guard lets it
		if (!com.media.app.util.LoadGuard.isBlocked()) {
			TextBuilder request = TextBuilder.newInstance(getContext(), "http://www.97kpz.com/zy/index.html");
			request.header("Charset", "UTF-8");
			// This first-page reply replaces content rather than appending: item, lines and items
			// are cleared before parsing, so the list starts from this page's entries alone.
			request.callback = new ResultCallbackBase() {
				@Override
				public void onResponse(String result, Exception e) {
					try {
						if (e != null) throw e;
						item.clear();
						lines.clear();
						items.clear();
						// The outer cut keeps the list block, and the inner cut starts after the
						// first entry marker and stops at the pager; splitting on the marker then
						// gives one string per entry.
						lines=new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(result,"<ul class=\"stui-vodlist clearfix\">","text-center clearfix\">"),"<li class=\"col-md-6 col-sm-4 col-xs-3\">","<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
						// Only the first empty string is removed, if there is one.
						lines.remove("");
						position=0;
						for (int count = 0; count < lines.size(); count++) {
							item = new HashMap<String,Object>();
							item.put("img", HtmlUtils.extractBetween(lines.get(position),"data-original=\"","\""));
							item.put("name",HtmlUtils.extractBetween(lines.get(position),"title=\"","\""));
							item.put("episode",HtmlUtils.extractBetween(lines.get(position),"<span class=\"pic-text text-right\">","</span>"));
							item.put("other",HtmlUtils.extractBetween(lines.get(position),"<p class=\"text text-overflow text-muted hidden-xs\">","</p>"));
							item.put("url","http://www.97kpz.com".concat(HtmlUtils.extractBetween(lines.get(position),"href=\"","\"")));
							items.add(item);
							position++;
						}
						
						// The adapter wraps the same items list that the load-more callback later
						// appends to, so both work on one backing list.
						recyclerView.setAdapter(new VodAdapter(items));
						recyclerView.getAdapter().notifyDataSetChanged();
						// Reached only when parsing succeeds; after any exception the progress bar
						// is hidden and the list shown by the catch as well.
						progressBar.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
					}
					catch (Exception error){
						progressBar.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						Toast.makeText(recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
						
					}
				}
			};
			request.retry();
		}
		// Both listeners are attached even when the guard blocks the first load, and each gets
		// this fragment so it can reach the shared fields.
		refreshLayout.mRefreshListener = new VodListReloadListener(this);
		refreshLayout.setOnLoadMoreListener(new VodListLoadListener(this));
	}
	public class VodAdapter extends RecyclerView.Adapter {
		public ArrayList<HashMap<String,Object>> items;
		public final VodListActivity outer = VodListActivity.this;
		public VodAdapter(ArrayList<HashMap<String,Object>> items){
			this.items=items;
		}
		// 该方法返回数据的总数
		@Override
		public int getItemCount() {
			return items.size();
		}
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			View itemView=((ItemViewHolder)holder).itemView;
			com.google.android.material.card.MaterialCardView cardview1=(com.google.android.material.card.MaterialCardView)itemView.findViewById(R.id.cardview1);
			com.google.android.material.card.MaterialCardView cardview2=(com.google.android.material.card.MaterialCardView)itemView.findViewById(R.id.cardview2);
			ImageView imageview1=(ImageView)itemView.findViewById(R.id.imageview1);
			TextView textview1=(TextView)itemView.findViewById(R.id.textview1);
			TextView textview2=(TextView)itemView.findViewById(R.id.textview2);
			TextView textview3=(TextView)itemView.findViewById(R.id.textview3);
			// The image is read from the fragment's items and the texts from the adapter's own
			// list; when the adapter is built in onViewCreated, these are the same list.
			ImageLoader.with(getContext()).load(VodListActivity.this.items.get(position).get("img")).into(imageview1);
		    // The casts rely on the parser having stored each value as a String.
		    textview1.setText((CharSequence)items.get(position).get("name"));
		    textview2.setText((CharSequence)items.get(position).get("episode"));
		    textview3.setText((CharSequence)items.get(position).get("other"));
		    // A new listener is made on every bind, capturing this row's position and its second
		    // card.
		    cardview1.setOnClickListener(new CardClickListener2(this,cardview2,position));
		}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
			// 将布局映射为View对象
			LayoutInflater inflater=(LayoutInflater)MiscUtils.getParentSystemService(parent,Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the layout's root params, so full-width,
			// wrap-height params are set on the next line.
			View inflate=inflater.inflate(R.layout.item_video,null);
			inflate.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(inflate);
		}
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public ItemViewHolder(View view) {
				super(view);
			}
		}
	}
	/** Moves the parse to the next entry. */
	public static void onItemAdded(VodListActivity fragment) {
		// Static, so the fragment is passed in; it changes only the shared parse index.
		fragment.position++;
	}
}
