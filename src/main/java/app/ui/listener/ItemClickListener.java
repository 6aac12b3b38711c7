/*
 * Opens the detail screen for one list entry with a shared-element animation from its card. The
 * entry's name, img and url are passed as intent extras.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.Mhys1Activity;
import com.ralverel.tool.Ysxq2Activity;

import app.common.utils.misc.MiscUtils;

public class ItemClickListener implements View.OnClickListener {

    public final Mhys1Activity.ItemAdapter adapter;
    public final MaterialCardView cardView;
    /**
     * Index into adapter.data, fixed when the listener is made.
     */
    public final int position;

    public ItemClickListener(final Mhys1Activity.ItemAdapter adapter, final MaterialCardView cardView, final int position) {
        this.adapter = adapter;
        this.cardView = cardView;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // The string is the transition name, and the target screen's view needs the same name for
        // the card animation to pair up.
        final Pair<View, String> pair1 = new Pair<>(cardView, "共享元素");
        final Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.activity, pair1).toBundle();
        final Intent intent = new Intent(adapter.activity, Ysxq2Activity.class);
        intent.setClass(adapter.activity, Ysxq2Activity.class);
        // Each map value is copied into an extra with the same key.
        MiscUtils.putMapValueExtra(adapter.data.get(position), "name", intent, "name");
        MiscUtils.putMapValueExtra(adapter.data.get(position), "img", intent, "img");
        MiscUtils.putMapValueExtra(adapter.data.get(position), "url", intent, "url");
        adapter.activity.startActivity(intent, bundle);
    }
}
