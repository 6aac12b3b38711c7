/*
 * Opens the detail screen for one video card when it is tapped. On click it builds a scene
 * transition from the card, copies the item's name, image and url into the intent, and starts the
 * activity through the adapter's fragment.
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

// 卡片点击事件监听器
public class CardClickListener implements View.OnClickListener {
    public final app.ui.main.video.VideoListFragment.VideoAdapter adapter;
    public final MaterialCardView card;
    /**
     * Fixed at construction; onClick reads adapter.items at this index when tapped, so the index
     * must still be in range then.
     */
    public final int position;

    public CardClickListener(app.ui.main.video.VideoListFragment.VideoAdapter adapter, MaterialCardView card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Pair<View,String> p1=Pair.create(card,"共享元素");
      // The fragment's context is cast to Activity, so the fragment must be attached to an
      // activity when the click arrives.
      ActivityOptionsCompat optionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) adapter.fragment.getContext(), p1);
        Bundle options =optionsCompat.toBundle();
        Intent ysxq = new Intent(adapter.fragment.getContext(), YsxqActivity.class);
        ysxq.setClass(adapter.fragment.getContext(), YsxqActivity.class);
        MiscUtils.putMapValueExtra(adapter.items.get(position),"name",ysxq,"name");
        MiscUtils.putMapValueExtra(adapter.items.get(position),"img",ysxq,"img");
        MiscUtils.putMapValueExtra(adapter.items.get(position),"url",ysxq,"url");
        adapter.fragment.startActivity(ysxq,options);
    }
}
