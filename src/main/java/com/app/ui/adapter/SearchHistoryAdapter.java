/*
 * Shows search history strings as tag rows in a RecyclerView. Each bound row's text view gets a
 * TagClickListener, which hands clicks to the public callback field. The hosting screen sets that
 * field to react to a tapped entry.
 */
package com.app.ui.adapter;

import toolbox.ui.tools.listener.ItemClickCallback;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    public List<String> items = new ArrayList<>();

    /**
     * The constructor replaces the default list with the caller's list. getItemCount and
     * onBindViewHolder both read that same list, so it must not be null.
     */
    public SearchHistoryAdapter(List<String> items) {
        this.items = items;
    }

    public ItemClickCallback callback;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        TagViewHolder holder = new TagViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final TagViewHolder viewHolder = (TagViewHolder) holder;
        viewHolder.nameView.setText(items.get(position));
        viewHolder.nameView.setOnClickListener(new TagClickListener(this, viewHolder, position));
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_tag_name);
        }
    }
}
