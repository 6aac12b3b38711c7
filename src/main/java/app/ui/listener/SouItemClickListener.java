/*
 * Opens YsxqActivity for one search result with a shared-element transition from its card. The
 * adapter supplies both the starting activity and the item list. The item at position gives the
 * name, img and url extras, each cast to String.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.tool.SouActivity;
import com.ralverel.tool.YsxqActivity;

public class SouItemClickListener implements View.OnClickListener {

    public final SouActivity.SouAdapter params;
    public final MaterialCardView cardView;
    public final int position;

    public SouItemClickListener(SouActivity.SouAdapter params, final MaterialCardView cardView, int position) {
        this.params = params;
        this.cardView = cardView;
        this.position = position;
    }

    @Override
    public void onClick(View p1) {
        final Pair<View, String> pair;
        // The target screen's shared view must carry this same transition name for the card to
        // animate into it.
        String transitionName="共享元素";
        pair = new Pair<>(cardView, transitionName);
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(params.activity, pair).toBundle();
        Intent intent = new Intent(params.activity, YsxqActivity.class);
        intent.setClass(params.activity, YsxqActivity.class);
        intent.putExtra("name", (String) params.items.get(position).get("name"));
        intent.putExtra("img", (String) params.items.get(position).get("img"));
        intent.putExtra("url", (String) params.items.get(position).get("url"));
        // Passing the options bundle is what runs the scene transition; without it the screen
        // opens with no shared-element animation.
        params.activity.startActivity(intent, bundle);
    }
}
