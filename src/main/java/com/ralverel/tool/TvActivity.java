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

import app.ui.listener.AssetList;
import app.ui.listener.TvItemClickListener;

/** 电视直播: the channel list that ships with the app (assets/tv.json); a tap plays the channel. */
public class TvActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TvAdapter(this, AssetList.read(this, "tv.json")));
    }

    public static class TvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TvActivity activity;
        public final ArrayList<HashMap<String, Object>> items;

        public TvAdapter(TvActivity activity, ArrayList<HashMap<String, Object>> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText((String) items.get(position).get("name"));
            holder.itemView.setOnClickListener(new TvItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
