/*
 * Each click shows or hides the second panel of FavoritesFragment, based on the boolean preference
 * "7". The arrow rotates to match over 400 ms, and the flipped state is saved back.
 */
package com.media.app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.common.utils.misc.MiscUtils;

public final class PanelTwoToggleListener implements View.OnClickListener {
    public final FavoritesFragment fragment;

    @Override
    public final void onClick(View view) {
        // The preference under "7" holds whether the second panel is expanded.
        SharedPreferences sharedPreferences = fragment.preferences;
        // With no stored value the panel counts as expanded, so the first click hides it. 8 is
        // View.GONE, 0 is View.VISIBLE, and the arrow sits at 90 degrees while open and at 0 while
        // closed.
        if (sharedPreferences.getBoolean("7", true)) {
            fragment.panelTwo.setVisibility(8);
            MiscUtils.animateImageViewRotation(fragment.arrowTwo, "rotation", new float[]{90.0f, 0.0f}, 400L);
            MiscUtils.putBooleanPreference(fragment.preferences, "7", false);
            return;
        }
        fragment.panelTwo.setVisibility(0);
        MiscUtils.animateImageViewRotation(fragment.arrowTwo, "rotation", new float[]{0.0f, 90.0f}, 400L);
        MiscUtils.putBooleanPreference(fragment.preferences, "7", true);
    }

    public PanelTwoToggleListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }
}
