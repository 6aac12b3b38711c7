/*
 * Opens the detail screen for one search-result card with a shared-element transition. On click it
 * pairs the card with a transition name and builds the animation options from the holder's
 * activity. It copies the item's name, img and url map values into the intent under the same keys
 * and starts the activity with those options.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.Sou2Activity;
import com.ralverel.tool.Ysxq2Activity;

import app.common.utils.misc.MiscUtils;

public class DetailClickListener implements View.OnClickListener {
    public final MaterialCardView card;

    public final Sou2Activity.Sou2ActivityRef holder;

    /**
     * The position is fixed when the listener is built, so the click reads whatever item holds
     * that index in holder.items at that moment.
     */
    public final int position;

    public DetailClickListener(Sou2Activity.Sou2ActivityRef holder, MaterialCardView card, int position) {
        this.holder = holder;
        this.card = card;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The detail screen must give its target view this same transition name for the card to
        // animate into it.
        Pair<View,String> pair = new Pair<View,String>(card, "共享元素");
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(holder.activity, pair).toBundle();
        Intent intent = new Intent(holder.activity, Ysxq2Activity.class);
        intent.setClass(holder.activity, Ysxq2Activity.class);
        MiscUtils.putMapValueExtra(holder.items.get(position), "name", intent, "name");
        MiscUtils.putMapValueExtra(holder.items.get(position), "img", intent, "img");
        MiscUtils.putMapValueExtra(holder.items.get(position), "url", intent, "url");
        holder.activity.startActivity(intent, bundle);
    }
}
