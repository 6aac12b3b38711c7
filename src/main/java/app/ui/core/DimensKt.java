package app.ui.core;

import android.content.Context;

import androidx.annotation.DimenRes;

public final class DimensKt {
    /**
     * Convert sp to px
     */
    public static int spToPx(Context context, int size) {
        // scaledDensity includes the user's font scale, so sp sizes follow that setting.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to nearest: 3 dp at density 2.625 is 7.875, which
        // gives 8 px.
        return (int) (size * scale + 0.5f);
    }
    /**
     * Convert dp to px
     */
    public static int dpToPx(Context context, int size) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (size * scale + 0.5f);
    }
    /**
     * Calculate the width or height dimension from its resource id.
     */
    public static final int getDimenPixelSize(Context context, @DimenRes int resourceId) {
        return context.getResources().getDimensionPixelSize(resourceId);
    }
}
