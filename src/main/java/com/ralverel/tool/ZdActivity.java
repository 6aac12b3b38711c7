/*
 * Lists the voice packs read by HtmlUtils.readJsonList from zd.json, one row per entry, labelled
 * with its "name". The activity owns a single MediaPlayer, created in onCreate and released in
 * onDestroy. VoiceAdapter keeps the activity in its this$0 field and hands itself and the row
 * position to each row's VoicePlayListener.
 */
package com.ralverel.tool;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.util.HashMap;
import java.util.List;

import app.ui.listener.VoicePlayListener;
import toolbox.ui.tools.listener.HtmlUtils;

/** 语音包: the voice packs of assets/zd.json; a tap plays the row's voice. */
public class ZdActivity extends AppCompatActivity {
    public MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rows);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("语音包");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        player = new MediaPlayer();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new VoiceAdapter(this, HtmlUtils.readJsonList(this, "zd.json")));
    }

    @Override
    protected void onDestroy() {
        // release() frees the player's native resources, so the player must not be used after
        // this. It runs before super.onDestroy().
        player.release();
        super.onDestroy();
    }

    public static class VoiceAdapter extends RecyclerView.Adapter<RowHolder> {
        public final ZdActivity this$0;
        public final List<HashMap<String, Object>> items;

        public VoiceAdapter(ZdActivity activity, List<HashMap<String, Object>> items) {
            this.this$0 = activity;
            this.items = items;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // String.valueOf turns a missing "name" into the text "null" instead of throwing. The
            // second argument of bind is always null here.
            holder.bind(String.valueOf(items.get(position).get("name")), null, new VoicePlayListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
