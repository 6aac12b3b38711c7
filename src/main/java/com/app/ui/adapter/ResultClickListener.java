package com.app.ui.adapter;

import toolbox.ui.tools.listener.ItemClickCallback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sends a tap on a result name to the adapter's callback along with the position captured at bind
 * time.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final GrayscalePixelWriter httpClient;
    public final GrayscalePixelWriter.ResultViewHolder holder;
    public final int params;

    public ResultClickListener(GrayscalePixelWriter grayscalePixelWriter, GrayscalePixelWriter.ResultViewHolder resultViewHolder, int i) {
        this.httpClient = grayscalePixelWriter;
        this.holder = resultViewHolder;
        this.params = i;
    }

    @Override
    public final void onClick(View view) {
        GrayscalePixelWriter httpClient = this.httpClient;
        RecyclerView.ViewHolder holder = this.holder;
        int params = this.params;
        // Read at tap time, so a callback set after binding still receives taps, and taps are
        // dropped while it is null.
        ItemClickCallback callback = httpClient.callback;
        if (callback != null) {
            callback.onItemClick(holder.itemView, params);
        }
    }
}
