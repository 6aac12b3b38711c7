/*
 * Shows one title's play sources. The title text comes from the "name" extra, and the page at the
 * "url" extra is fetched and parsed by Ysxq1Activity.playlist into rows. A loading indicator is
 * shown before the request and dismissed first in the callback. SourceAdapter then fills the
 * RecyclerView with one tappable row per source, and it keeps the activity and the row list in its
 * own fields.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.listener.BackClickListener2;
import app.ui.listener.LoadUrlClickListener;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/** The third video site's detail: the "name" extra as title (transition 共享元素), the "url" page's sources as a list. */
public class Ysxq2Activity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysxq1);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        // A shared-element transition pairs views that carry the same transition name, so the
        // launching screen's view must also use "共享元素" for the title to animate in.
        findViewById(R.id.title).setTransitionName("共享元素");
        findViewById(R.id.back).setOnClickListener(new BackClickListener2(this));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HtmlUtils.showLoading(this);
        TextBuilder request = TextBuilder.newInstance(this, getIntent().getStringExtra("url"));
        // The callback is assigned before retry(), so the response has a receiver. It reuses the
        // Ysxq1Activity parser and passes this site's root as the base for the links it builds.
        request.callback = new ResultCallbackBase() {
            @Override
            public void onResponse(String content, Exception error) {
                HtmlUtils.httpClient.dismiss();
                // The play list's links are the site's own pages.
                recyclerView.setAdapter(new SourceAdapter(Ysxq2Activity.this, Ysxq1Activity.playlist(content, "https://www.chok8.com")));
            }
        };
        request.retry();
    }

    public static class SourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Ysxq2Activity activity;
        public final ArrayList<HashMap<String, Object>> sources;

        public SourceAdapter(Ysxq2Activity activity, ArrayList<HashMap<String, Object>> sources) {
            this.activity = activity;
            this.sources = sources;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflated item_source root is itself the TextView that onBindViewHolder casts and
            // fills. The empty anonymous subclass is needed because RecyclerView.ViewHolder is
            // abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText((String) sources.get(position).get("name"));
            // LoadUrlClickListener receives this adapter, which holds both activity and sources,
            // and the position of the tapped row.
            holder.itemView.setOnClickListener(new LoadUrlClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return sources.size();
        }
    }
}
