/*
 * Tap handler for one gallery item. At tap time it reads the item's name, img and url from the
 * adapter's list and starts TxxqActivity through the adapter's fragment with them as extras.
 */
package com.media.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.TxxqActivity;

/**
 * Opens TxxqActivity for the item at position, passing its name, img and url.
 */
public class TxxqCardClickListener implements View.OnClickListener {
    public final CardListFragment2.ItemAdapter adapter;
    public final int position;

    public TxxqCardClickListener(CardListFragment2.ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The fragment's context must be an Activity, or the cast throws.
        Intent intent = new Intent((Activity) adapter.fragment.getContext(), TxxqActivity.class);
        // The casts pass null for a missing key but throw when a value is not a String.
        intent.putExtra("name", (String) adapter.items.get(position).get("name"));
        intent.putExtra("img", (String) adapter.items.get(position).get("img"));
        intent.putExtra("url", (String) adapter.items.get(position).get("url"));
        // Started through the fragment, which must be attached when the tap happens.
        adapter.fragment.startActivity(intent);
    }

}
