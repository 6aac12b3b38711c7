/*
 * Shows a title's poster and all its episodes. onCreate loads the "img" extra into the poster and
 * requests the "url" page with a Charset request header. The callback cuts the playlist block into
 * sources, and each source into rows holding the source name, the episode name and an absolute
 * url. The rows live in the episodes field, which ResultAdapter holds as the same list object.
 * Each row's click goes to ResultItemClickListener with the adapter and the row position.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import app.image.loader.ImageLoader;
import app.ui.listener.BackPressClickListener;
import app.ui.listener.ResultItemClickListener;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * A video's detail (extras name, img, url): its poster, and each play source's episodes read
 * from the detail page; tapping an episode plays it.
 */
public class YsxqActivity extends AppCompatActivity {
    /** The site root that a link read from a page is relative to. */
    public String baseUrl = "http://www.97kpz.com";
    public ArrayList<HashMap<String, Object>> episodes = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysxq);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        ImageLoader.with(this).load(getIntent().getStringExtra("img")).into((ImageView) findViewById(R.id.poster));
        findViewById(R.id.back).setOnClickListener(new BackPressClickListener(this));
        recyclerView = findViewById(R.id.rv);
        TextBuilder request = TextBuilder.newInstance(this, getIntent().getStringExtra("url"));
        request.header("Charset", "UTF-8");
        request.callback = new ResultCallbackBase() {
            @Override
            public void onResponse(String html, Exception error) {
                // Clearing first keeps a second response from appending to rows the adapter
                // already shows.
                episodes.clear();
                // Each source is a heading followed by its playlist of episode links.
                String[] sources = HtmlUtils.extractBetween(html, "<div class=\"stui-content__playlist\">", "<!-- playlist end -->").split("<h3 class=\"title\">");
                for (String source : sources) {
                    // With an empty start marker, the name is read from the piece's start up to
                    // the closing </h3>.
                    String name = HtmlUtils.extractBetween(source, "", "</h3>");
                    for (String li : source.split("<li>")) {
                        // Pieces from split("<li>") that carry no link, such as the heading part
                        // before the first <li>, are skipped, so only link entries become rows.
                        if (!li.contains("href=\"")) continue;
                        HashMap<String, Object> row = new HashMap<>();
                        row.put("source", name);
                        row.put("name", HtmlUtils.extractBetween(li, "\">", "</a>"));
                        // The href is taken as a path under baseUrl. An href of /v/1.html becomes
                        // baseUrl followed by /v/1.html.
                        row.put("url", baseUrl + HtmlUtils.extractBetween(li, "href=\"", "\""));
                        episodes.add(row);
                    }
                }
                recyclerView.setAdapter(new ResultAdapter(episodes));
            }
        };
        request.retry();
    }

    /** The text that b64 (Base64) holds, read in charset. */
    public static String decodeUrl(YsxqActivity activity, String b64, String charset) {
        // The text is decoded with Android's Base64.DEFAULT flags. An unknown charset name makes
        // Charset.forName throw.
        return new String(Base64.decode(b64, Base64.DEFAULT), Charset.forName(charset));
    }

    /**
     * This is an inner (non-static) class, so it can call the activity's getLayoutInflater and
     * expose the outer instance as activity.
     */
    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final YsxqActivity activity = YsxqActivity.this;
        public ArrayList<HashMap<String, Object>> items;

        public ResultAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_episode, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.textview1)).setText(items.get(position).get("source") + " · " + items.get(position).get("name"));
            holder.itemView.setOnClickListener(new ResultItemClickListener(this, position));
        }
    }
}
