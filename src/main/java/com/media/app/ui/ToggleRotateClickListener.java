/*
 * Each click flips a boolean stored under preference key "4", hiding or showing toggleView and
 * rotating arrowView over 400 ms to match the new state.
 */
package com.media.app.ui;

import android.view.View;

public final class ToggleRotateClickListener implements View.OnClickListener {

    public final FavoritesFragment host;

    @Override
    public final void onClick(View view) {
        // The default of true means that when no value is stored yet, the first click hides the
        // view and turns the arrow from 90 to 0 degrees.
        if(host.preferences.getBoolean("4", true)) {
            host.toggleView.setVisibility(View.GONE);
            app.common.utils.misc.MiscUtils.animateImageViewRotation(host.arrowView, "rotation", new float[]{90F, 0.0F}, 400L);
            app.common.utils.misc.MiscUtils.putBooleanPreference(host.preferences, "4", false);

        } else {
            host.toggleView.setVisibility(View.VISIBLE);
            app.common.utils.misc.MiscUtils.animateImageViewRotation(host.arrowView, "rotation", new float[]{0.0F, 90F}, 400L);
            app.common.utils.misc.MiscUtils.putBooleanPreference(host.preferences, "4", true);
        }
    }

    public ToggleRotateClickListener(FavoritesFragment fragment) {
        host = fragment;
    }
}
