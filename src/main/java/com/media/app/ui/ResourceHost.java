/*
 * Shows a card list backed by a fetched page. onViewCreated finds the list, refresh layout and
 * progress view, then starts a request unless LoadGuard reports a block. Pull-down resets
 * pageIndex to 1 and requests again with VodListCallback, and load-more goes to ChapterPageOpener.
 * Each request is a TextBuilder for baseUrl plus ".html" with a UTF-8 charset header, and its
 * callback receives this fragment and its public parse state. VodAdapter binds each item map's
 * img, name, episode and other values to a card.
 */
package com.media.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mantou.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.loader.ImageLoader;
import app.player.core.vodlist.VodListCallback;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import com.media.app.util.LoadGuard;

/** The 电影 tab: pages baseUrl.html, baseUrl2.html, ... as cards; pull down reloads, pull up appends. */
public class ResourceHost extends Fragment {
    /**
     * Page address without its extension; load appends ".html".
     */
    public String baseUrl = "http://www.97kpz.com/dy/index";
    /**
     * Set to 1 before every pull-down request; load builds its address from baseUrl alone.
     */
    public int pageIndex = 1;
    public SmartRefreshLayout refreshLayout;
    public HashMap<String, Object> currentItem = new HashMap<>();
    public ArrayList<String> parts = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> newItems = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Position counter that processItem advances by one.
     */
    public int index;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mhys2_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.srl);
        emptyView = view.findViewById(R.id.progressbar);
        // The first load uses VodRefreshCallback. While LoadGuard blocks, nothing is requested.
        if (!LoadGuard.isBlocked()) load(new VodRefreshCallback(this));
        // The guard is checked on every pull, so a block also stops refreshes.
        refreshLayout.mRefreshListener = layout -> {
            if (LoadGuard.isBlocked()) return;
            pageIndex = 1;
            load(new VodListCallback(this));
        };
        refreshLayout.setOnLoadMoreListener(new ChapterPageOpener(this));
    }

    void load(sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase callback) {
        // Each call builds a fresh request with its own callback, so earlier requests are not
        // reused.
        TextBuilder request = TextBuilder.newInstance(getContext(), baseUrl + ".html");
        request.header("Charset", "UTF-8");
        request.callback = callback;
        request.retry();
    }

    /** Moves the parse to the next entry. */
    public static void processItem(ResourceHost host) {
        host.index++;
    }

    /**
     * Binds each map's img, name, episode and other values to one card; the text values must be
     * CharSequence or null, or the casts throw.
     */
    public class VodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ResourceHost fragment = ResourceHost.this;
        public ArrayList<HashMap<String, Object>> items;

        public VodAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = getLayoutInflater().inflate(R.layout.item_video, parent, false);
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            ImageLoader.with(getContext()).load(items.get(position).get("img")).into((ImageView) row.findViewById(R.id.imageview1));
            ((TextView) row.findViewById(R.id.textview1)).setText((CharSequence) items.get(position).get("name"));
            ((TextView) row.findViewById(R.id.textview2)).setText((CharSequence) items.get(position).get("episode"));
            ((TextView) row.findViewById(R.id.textview3)).setText((CharSequence) items.get(position).get("other"));
            // The listener gets the adapter, the inner card and the position as they are at bind
            // time.
            row.findViewById(R.id.cardview1).setOnClickListener(new CardClickListener3(this, (MaterialCardView) row.findViewById(R.id.cardview2), position));
        }
    }
}
