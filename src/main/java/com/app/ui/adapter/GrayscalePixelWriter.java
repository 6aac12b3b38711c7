/*
 * Shows a list of strings as search result rows in a RecyclerView. Each bound row's text view gets
 * a ResultClickListener, which reports clicks through the shared callback field. A screen must set
 * callback to learn which row was tapped.
 */
package com.app.ui.adapter;

import toolbox.ui.tools.listener.ItemClickCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import java.util.ArrayList;
import java.util.List;

public class GrayscalePixelWriter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this default with the caller's list. Later edits to that list show
     * up only after the adapter is notified of the change.
     */
    public List<String> items = new ArrayList<>();

    public GrayscalePixelWriter(List<String> items) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        ResultViewHolder holder = new ResultViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ResultViewHolder viewHolder = (ResultViewHolder) holder;
        viewHolder.nameView.setText(items.get(position));
        // A new listener is attached at every bind, so the position it captures matches the data
        // currently bound to the row.
        viewHolder.nameView.setOnClickListener(new ResultClickListener(this, viewHolder, position));
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View lineView;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }
}
