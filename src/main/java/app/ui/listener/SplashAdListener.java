/*
 * Splash-ad listener for the welcome screen that ignores load, show and click events and, when the
 * ad reports completion, starts the main activity.
 */
package app.ui.listener;

import android.content.Intent;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.WelcomeActivity;

import pro.dxys.ad.listener.OnAdSdkSplashListener;

/**
 * 封装广告监听
 */
public class SplashAdListener implements OnAdSdkSplashListener {

    public final WelcomeActivity activity;

    public SplashAdListener(WelcomeActivity activity){
           this.activity = activity;
    }
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onComplete(Boolean aBoolean, String s) {
        // Completion starts the main activity regardless of the flag and message passed in.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
