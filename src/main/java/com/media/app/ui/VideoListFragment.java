/*
 * Fetches one fixed list page and shows it as cards. onViewCreated finds the list, refresh layout
 * and progress view, then starts a TextBuilder request unless LoadGuard reports a block; the
 * result goes to VideoListCallback. Pull-down sends the same request to RefreshVideoListCallback.
 * Both callbacks receive this fragment and its public parse state. VideoCardAdapter binds each
 * item map's img, name, episode and other values to a card.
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
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import com.media.app.util.LoadGuard;

/** The 电视剧 tab: its first list page as cards; pull down reloads it. */
public class VideoListFragment extends Fragment {
    public SmartRefreshLayout refreshLayout;
    public HashMap<String, Object> item = new HashMap<>();
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
    /**
     * Position counter that bindItem advances by one.
     */
    public int index;
    public RecyclerView recyclerView;
    public View loadingView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mhys3_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.srl);
        loadingView = view.findViewById(R.id.progressbar);
        // While the guard blocks, no request is made. The refresh listener checks the guard again
        // on each pull.
        if (!LoadGuard.isBlocked()) load(new VideoListCallback(this));
        refreshLayout.mRefreshListener = layout -> {
            if (!LoadGuard.isBlocked()) load(new RefreshVideoListCallback(this));
        };
    }

    void load(ResultCallbackBase callback) {
        // The address is fixed, so the first load and every pull-down fetch the same page with a
        // UTF-8 charset header.
        TextBuilder request = TextBuilder.newInstance(getContext(), "http://www.97kpz.com/dsj/index.html");
        request.header("Charset", "UTF-8");
        request.callback = callback;
        request.retry();
    }

    /** Moves the parse to the next entry. */
    public static void bindItem(VideoListFragment fragment) {
        fragment.index++;
    }

    public class VideoCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final VideoListFragment fragment = VideoListFragment.this;
        /**
         * Not final, so the list can be swapped; getItemCount always reads the current one.
         */
        public ArrayList<HashMap<String, Object>> dataList;

        public VideoCardAdapter(ArrayList<HashMap<String, Object>> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_video, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            // Images load through ImageLoader with the fragment's context. The text casts need
            // CharSequence or null values.
            ImageLoader.with(getContext()).load(dataList.get(position).get("img")).into((ImageView) row.findViewById(R.id.imageview1));
            ((TextView) row.findViewById(R.id.textview1)).setText((CharSequence) dataList.get(position).get("name"));
            ((TextView) row.findViewById(R.id.textview2)).setText((CharSequence) dataList.get(position).get("episode"));
            ((TextView) row.findViewById(R.id.textview3)).setText((CharSequence) dataList.get(position).get("other"));
            // The listener gets the adapter, the inner card and the position as they are at bind
            // time.
            row.findViewById(R.id.cardview1).setOnClickListener(new VideoCardClickListener(this, (MaterialCardView) row.findViewById(R.id.cardview2), position));
        }
    }
}
