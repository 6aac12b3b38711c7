/*
 * Hosts a pull-to-refresh list of video cards parsed from a listing page. onViewCreated looks up
 * the views and sends the first page request unless LoadGuard blocks it. It then hands refresh and
 * load-more to FirstPageOpener and IndexPageOpener, which receive this fragment. The parse is the
 * same as in PageLoadCallback, and both fill the same public fields as shared state. VideoAdapter
 * binds each map in items to an item_video card and passes clicks to CardClickListener.
 */
package app.ui.main.video;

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

import com.google.android.material.card.MaterialCardView;
import com.mantou.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.common.utils.misc.MiscUtils;
import com.media.app.ui.CardClickListener;
import com.media.app.ui.FirstPageOpener;
import com.media.app.ui.IndexPageOpener;
import com.media.app.util.LoadGuard;
import app.image.loader.ImageLoader;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

public class VideoListFragment extends Fragment {

	/**
	 * The map for the entry being parsed; each parse pass replaces it with a new one before
	 * filling it.
	 */
	public HashMap<String, Object> currentItem = new HashMap<>();
	/**
	 * One map per card, with keys img, name, episode, other and url; cleared and refilled on each
	 * successful fetch and shown by VideoAdapter.
	 */
	public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	public RecyclerView recyclerView;
	public SmartRefreshLayout refreshLayout;
	/**
	 * Position in lines of the chunk being parsed; reset to 0 at the start of each parse.
	 */
	public int index;
	public ArrayList<HashMap<String, Object>> newItems = new ArrayList<>();
	/**
	 * The per-entry HTML chunks from the last parse.
	 */
	public ArrayList<String> lines = new ArrayList<>();
	public int pageIndex = 1;
	public ProgressBar progressBar;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the fragment adds the returned view to the container
		// itself.
		View view = _inflater.inflate(R.layout.mhys1_fragment, _container, false);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View _view, @Nullable Bundle _savedInstanceState) {
		super.onViewCreated(_view, _savedInstanceState);
		recyclerView = _view.findViewById(R.id.rv);
		// With a cache this large, rows scrolled out of view keep their bound views, so scrolling
		// back to them does not run onBindViewHolder again.
		recyclerView.setItemViewCacheSize(9999);
		refreshLayout = _view.findViewById(R.id.srl);
		progressBar = _view.findViewById(R.id.progressbar);
		// The page is fetched here only when LoadGuard.isBlocked() is false. Otherwise the list stays
		// empty until a refresh loads it.
		if (!LoadGuard.isBlocked()) {
			TextBuilder request = TextBuilder.newInstance(getContext(), "http://www.97kpz.com/dm/index.html");
			request.header("Charset", "UTF-8");
			request.callback = new ResultCallbackBase() {
				@Override
				public void onResponse(String html, Exception error) {
					try {
						if (error != null) throw error;
						// Clearing happens only after the error check, so a failed fetch keeps the
						// cards already shown.
						currentItem.clear();
						lines.clear();
						items.clear();
						// Cut the video list out of the page and split it into one chunk per <li> entry
						lines = new ArrayList<>(Arrays.asList(HtmlUtils.extractBetween(HtmlUtils.extractBetween(html, "<ul class=\"stui-vodlist clearfix\">", "text-center clearfix\">"), "<li class=\"col-md-6 col-sm-4 col-xs-3\">", "<ul class=\"stui-page").split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
						lines.remove("");
						index = 0;
						for(int i = 0; i < lines.size(); i++){
							// A new map per pass is required because items keeps the reference;
							// one shared map would make every card show the last entry.
							currentItem = new HashMap<>();
							currentItem.put("img", HtmlUtils.extractBetween(lines.get(index), "data-original=\"" ,"\""));
							currentItem.put("name", HtmlUtils.extractBetween(lines.get(index), "title=\"" ,"\""));
							currentItem.put("episode", HtmlUtils.extractBetween(lines.get(index), "<span class=\"pic-text text-right\">" ,"</span>"));
							currentItem.put("other", HtmlUtils.extractBetween(lines.get(index), "<p class=\"text text-overflow text-muted hidden-xs\">" ,"</p>"));
							currentItem.put("url", "http://www.97kpz.com".concat(HtmlUtils.extractBetween(lines.get(index), "href=\"" ,"\"")));
							items.add(currentItem);
							
							index++;
						}
						recyclerView.setAdapter(new VideoAdapter(items));
						recyclerView.getAdapter().notifyDataSetChanged();
						// The list replaces the progress bar here after a full parse. If any step
						// throws, the catch below swaps them too and says the load failed.
						progressBar.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						progressBar.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						Toast.makeText(recyclerView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
						
					}
				}
			};
			request.retry();
		}
		
		// The refresh listener is assigned to the field directly, while load-more goes through the
		// setter; both are set whether or not the first request was sent.
		refreshLayout.mRefreshListener = new FirstPageOpener(this);
		refreshLayout.setOnLoadMoreListener(new IndexPageOpener(this));
	}

	public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ItemHolder> {

		/**
		 * The list this adapter counts and reads its texts from; both places that build the
		 * adapter pass the fragment's items list.
		 */
		public ArrayList<HashMap<String, Object>> items;
		public final VideoListFragment fragment = VideoListFragment.this;

		public VideoAdapter(ArrayList<HashMap<String, Object>> items) {
			this.items = items;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(ItemHolder holder, final int position) {
			View view = holder.itemView;
			MaterialCardView crdv = view.findViewById(R.id.cardview1);
			MaterialCardView icon = view.findViewById(R.id.cardview2);
			ImageView imgv = view.findViewById(R.id.imageview1);
			TextView tv1 = view.findViewById(R.id.textview1);
			TextView tv2 = view.findViewById(R.id.textview2);
			TextView tv3 = view.findViewById(R.id.textview3);
			// The image comes from the fragment's items while the texts below come from this
			// adapter's list, so the two agree only while the adapter was built from that same
			// list.
			ImageLoader.with(getContext())
					.load(VideoListFragment.this.items.get(position).get("img"))
					.into(imgv);

			tv1.setText((CharSequence) items.get(position).get("name"));
			tv2.setText((CharSequence) items.get(position).get("episode"));
			tv3.setText((CharSequence) items.get(position).get("other"));
			// The listener gets the adapter, the inner icon card and this row's position.
			crdv.setOnClickListener(new CardClickListener(this, icon, position));
		}

		@Override
		public ItemHolder onCreateViewHolder(ViewGroup _p1, int _p2) {
			LayoutInflater layoutInflater = (LayoutInflater) MiscUtils.getParentSystemService(_p1, Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the root's layout params from the XML, so full
			// width and wrapped height are set by hand on the next line.
			View view = layoutInflater.inflate(R.layout.item_video, null);
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			return new ItemHolder(view);
		}

		/**
		 * Holds only the row view; the child views are looked up again on every bind.
		 */
		public class ItemHolder extends RecyclerView.ViewHolder {
			public ItemHolder(View _view) {
				super(_view);
			}
		}
	}

	/** Moves the parse to the next entry. */
	public static void addCardItem(VideoListFragment fragment) {
		// This is the same counter the parse loop uses to pick lines, so calling it during a parse
		// shifts which chunk the loop reads next.
		fragment.index++;
	}
}
