/*
 * Opens the video detail screen for one grid entry and animates the clicked card into it as a
 * shared element. The adapter, the card and the position are captured when the listener is built,
 * and the entry's name, image and link are read from the adapter's items only when the click
 * happens.
 */
package com.media.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.YsxqActivity;

public class CardClickListener3 implements View.OnClickListener {
    public final ResourceHost.VodAdapter adapter;
    public final MaterialCardView card;
    public final int position;

    public CardClickListener3(ResourceHost.VodAdapter adapter, MaterialCardView card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The clicked card is shared with the detail screen for the transition
        Pair TO = new Pair(card, "共享元素");
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                .makeSceneTransitionAnimation((Activity) adapter.fragment.getContext(), TO);
        Bundle bundle = optionsCompat.toBundle();
        final Intent intent = new Intent(adapter.fragment.getContext(),YsxqActivity.class);
        intent.setClass(adapter.fragment.getContext(),YsxqActivity.class);
        // Calling toString() turns non-String values into text, but a missing key throws
        // NullPointerException here.
        intent.putExtra("name", adapter.items.get(position).get("name").toString());
        intent.putExtra("img", adapter.items.get(position).get("img").toString());
        intent.putExtra("url", adapter.items.get(position).get("url").toString());
        // The bundle holds the transition options, so this call is what animates the shared card.
        adapter.fragment.startActivity(intent,bundle);
    }

}
