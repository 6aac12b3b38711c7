package app.bar.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Replacement for the renamed system-bar styling library (ImmersionBar-like, not on Maven Central):
 * colours the bars of an activity's or a dialog's window, with the members the app calls.
 */
public class SystemBars {
    private final Activity activity;
    private final Window window;
    private boolean keyboard;
    private Integer navigationColor;
    private boolean darkFont;

    private SystemBars(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static SystemBars with(Activity activity, Dialog dialog) {
        return new SystemBars(activity, dialog.getWindow());
    }

    /** The window resizes for the soft keyboard. */
    public SystemBars keyboardEnable(boolean enable) {
        keyboard = enable;
        return this;
    }

    public SystemBars navigationBarColor(int colorRes) {
        navigationColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Dark status bar icons; the alpha for systems without them is not used here. */
    public SystemBars statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        return this;
    }

    public void init() {
        if (keyboard) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (navigationColor != null) window.setNavigationBarColor(navigationColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
