/*
 * On a click, copies one adapter row's name, img and url strings into an Intent and starts
 * TxxqActivity from the adapter's fragment.
 */
package com.media.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.TxxqActivity;

public class ItemClickListener implements View.OnClickListener {
    public final ItemListFragment.ItemAdapter adapter;
    public final int position;

    public ItemClickListener(ItemListFragment.ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The fragment's context must be an Activity, and the row at the stored position must
        // still exist when the click arrives.
        Intent intent = new Intent((Activity) adapter.fragment.getContext(), TxxqActivity.class);
        intent.putExtra("name", (String) adapter.items.get(position).get("name"));
        intent.putExtra("img", (String) adapter.items.get(position).get("img"));
        intent.putExtra("url", (String) adapter.items.get(position).get("url"));
        adapter.fragment.startActivity(intent);
    }
}
