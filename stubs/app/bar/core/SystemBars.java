package app.bar.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Replacement for the status/navigation bar helper the screens use (a renamed copy of an outside
 * library), over Android's window calls, for an activity's or a dialog's window. Settings are
 * collected, then applied by init().
 */
public class SystemBars {
    /** Soft-input settings; keyboardMode is a WindowManager.LayoutParams.SOFT_INPUT_* value. */
    public static class Params {
        public int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    public final Params params = new Params();
    final Activity activity;
    final Window window;
    boolean fits, darkIcon, darkFont, keyboard, hide;
    int statusColor = -1, navigationColor = -1;

    SystemBars(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static SystemBars with(Activity activity) {
        return new SystemBars(activity, activity.getWindow());
    }

    /** The bars of a dialog shown over the activity. */
    public static SystemBars with(Activity activity, Dialog dialog) {
        return new SystemBars(activity, dialog.getWindow());
    }

    public void fitsSystemWindows(boolean fits) {
        this.fits = fits;
    }

    public void statusBarColor(int colorRes) {
        statusColor = colorRes;
    }

    public void navigationBarColor(int colorRes) {
        navigationColor = colorRes;
    }

    public void navigationBarDarkIcon(boolean dark) {
        darkIcon = dark;
    }

    /** Dark status-bar text; the alpha (how much to darken where that is unsupported) is not needed here. */
    public void statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
    }

    public void keyboardEnable(boolean enable) {
        keyboard = enable;
    }

    /** Hides the status and navigation bars (FLAG_HIDE_BAR). */
    public void hideBar(BarHideFlag flag) {
        hide = flag == BarHideFlag.FLAG_HIDE_BAR;
    }

    public void init() {
        if (statusColor != -1) window.setStatusBarColor(activity.getColor(statusColor));
        if (navigationColor != -1) window.setNavigationBarColor(activity.getColor(navigationColor));
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(darkFont);
        controller.setAppearanceLightNavigationBars(darkIcon);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (window == activity.getWindow() && content.getChildCount() > 0) content.getChildAt(0).setFitsSystemWindows(fits);
        if (keyboard) window.setSoftInputMode(params.keyboardMode);
        if (hide) controller.hide(WindowInsetsCompat.Type.systemBars());
    }
}
