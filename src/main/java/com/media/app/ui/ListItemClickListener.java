/*
 * Each instance is bound to one row of the feed adapter, and each click packs that row's name, img
 * and url values into an Intent for TxxqActivity, launched through the adapter's fragment.
 */
package com.media.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.TxxqActivity;

public class ListItemClickListener implements View.OnClickListener {
    public final ItemFeedFragment.ItemAdapter adapter;
    public final int position;

    public ListItemClickListener(ItemFeedFragment.ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent((Activity) adapter.fragment.getContext(), TxxqActivity.class);
        // Each value must be a String, or its cast throws; the position is fixed when the listener
        // is constructed.
        intent.putExtra("name", (String) adapter.items.get(position).get("name"));
        intent.putExtra("img", (String) adapter.items.get(position).get("img"));
        intent.putExtra("url", (String) adapter.items.get(position).get("url"));
        adapter.fragment.startActivity(intent);
    }
}
