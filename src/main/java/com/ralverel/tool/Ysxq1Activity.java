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

import app.ui.listener.AndroidUtils;
import app.ui.listener.PlayClickListener;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/** The second video site's detail: the "name" extra as title, the sources of the "url" page as a list. */
public class Ysxq1Activity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysxq1);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.back).setOnClickListener(new AndroidUtils(this));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HtmlUtils.showLoading(this);
        TextBuilder request = TextBuilder.newInstance(this, getIntent().getStringExtra("url"));
        request.callback = new ResultCallbackBase() {
            @Override
            public void onResponse(String content, Exception error) {
                HtmlUtils.httpClient.dismiss();
                recyclerView.setAdapter(new SourceList(Ysxq1Activity.this, playlist(content, "")));
            }
        };
        request.retry();
    }

    /** Each <li> of the page's play list is one source: its link text and its address (after origin). */
    static ArrayList<HashMap<String, Object>> playlist(String content, String origin) {
        ArrayList<HashMap<String, Object>> sources = new ArrayList<>();
        String list = HtmlUtils.extractBetween(content, "<ul class=\"stui-content__playlist clearfix\">", "</ul>");
        for (String row : list.split("<li>")) {
            if (!row.contains("<a href=\"")) continue;
            HashMap<String, Object> source = new HashMap<>();
            source.put("name", HtmlUtils.extractBetween(row, "\">", "</a>"));
            source.put("url", origin + HtmlUtils.extractBetween(row, "<a href=\"", "\""));
            sources.add(source);
        }
        return sources;
    }

    public static class SourceList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Ysxq1Activity activity;
        public final ArrayList<HashMap<String, Object>> sources;

        public SourceList(Ysxq1Activity activity, ArrayList<HashMap<String, Object>> sources) {
            this.activity = activity;
            this.sources = sources;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText((String) sources.get(position).get("name"));
            holder.itemView.setOnClickListener(new PlayClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return sources.size();
        }
    }
}
