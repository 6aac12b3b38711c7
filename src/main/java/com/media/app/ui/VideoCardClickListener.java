/*
 * Opens the detail activity for a tapped video card, with a shared-element transition from that
 * card. The card entry's name, img and url are passed as intent extras. The entry is taken from
 * adapter.dataList at the position fixed when the listener was created.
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

import app.common.utils.misc.MiscUtils;

public class VideoCardClickListener implements View.OnClickListener {
    public final VideoListFragment.VideoCardAdapter adapter;
    public final MaterialCardView card;
    /**
     * Fixed at construction, so it must still index the same entry in adapter.dataList when the
     * click happens.
     */
    public final int position;

    public VideoCardClickListener(VideoListFragment.VideoCardAdapter adapter, MaterialCardView card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Pair<View, String> pair = new Pair<>(card, "共享元素");
        // The cast requires the fragment's context to be an Activity at click time; the card is
        // paired with the transition name string given above.
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) adapter.fragment.getContext(), pair);
        Bundle options2 = activityOptions.toBundle();
        Intent intent = new Intent(adapter.fragment.getContext(), YsxqActivity.class);
        intent.setClass(adapter.fragment.getContext(), YsxqActivity.class);
        MiscUtils.putMapValueExtra(adapter.dataList.get(position), "name", intent, "name");
        MiscUtils.putMapValueExtra(adapter.dataList.get(position), "img", intent, "img");
        MiscUtils.putMapValueExtra(adapter.dataList.get(position), "url", intent, "url");
        adapter.fragment.startActivity(intent, options2);
    }
}
