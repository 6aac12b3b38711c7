/*
 * Forwards a click on a search result row to the callback of GrayscalePixelWriter. It passes the
 * row's root view and the position fixed when the row was bound.
 */
package com.app.ui.adapter;

import toolbox.ui.tools.listener.ItemClickCallback;

import android.view.View;

public final class ResultClickListener implements View.OnClickListener {
    public final GrayscalePixelWriter adapter;
    public final GrayscalePixelWriter.ResultViewHolder holder;
    public final int position;

    public ResultClickListener(GrayscalePixelWriter grayscalePixelWriter, GrayscalePixelWriter.ResultViewHolder resultViewHolder, int i) {
        this.adapter = grayscalePixelWriter;
        this.holder = resultViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so a callback set after binding still applies. With no callback set,
        // the click is dropped.
        ItemClickCallback callback = adapter.callback;
        if (callback != null) {
            callback.onItemClick(holder.itemView, position);
        }
    }
}
