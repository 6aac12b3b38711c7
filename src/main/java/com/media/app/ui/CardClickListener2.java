/*
 * Opens the detail screen YsxqActivity when a list card is tapped, animating the tapped card into
 * it as a shared element. The adapter holder supplies the item list and the outer view, whose
 * context launches the screen. The fixed position picks which item's name, img and url values
 * travel as intent extras.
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

public class CardClickListener2 implements View.OnClickListener {

    public final MaterialCardView cardView;
    public final int position;
    public final VodListActivity.VodAdapter holder;

    public CardClickListener2(VodListActivity.VodAdapter holder, MaterialCardView cardView, int position) {
        this.holder = holder;
        this.cardView = cardView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // For the animation to pair the two views, the target screen must give a view this same
        // transition name.
        Pair<View, String> p1 = new Pair(this.cardView, "共享元素");
        // makeSceneTransitionAnimation needs an Activity, so the cast throws ClassCastException if
        // the outer view's context is not one.
        ActivityOptionsCompat o = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) this.holder.outer.getContext(), p1);
        Bundle bundle = o.toBundle();
        final Intent _intent = new Intent(this.holder.outer.getContext(), YsxqActivity.class);
        _intent.setClass(this.holder.outer.getContext(), YsxqActivity.class);
        // The item is looked up by the position captured when this listener was built, not by
        // where the card sits at click time.
        MiscUtils.putMapValueExtra(this.holder.items.get(this.position), "name", _intent, "name");
        MiscUtils.putMapValueExtra(this.holder.items.get(this.position), "img", _intent, "img");
        MiscUtils.putMapValueExtra(this.holder.items.get(this.position), "url", _intent, "url");
        this.holder.outer.startActivity(_intent, bundle);
    }
}
