package pro.dxys.ad;

import android.app.Activity;
import android.view.ViewGroup;

import pro.dxys.ad.listener.OnAdSdkSplashListener;

/**
 * Stand-in for the ad service's splash ad: it shows no ad and reports completion at once, so the
 * app goes on as after an ad.
 */
public class AdSdkSplash {
    private final OnAdSdkSplashListener listener;

    public AdSdkSplash(Activity activity, ViewGroup container, OnAdSdkSplashListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onComplete(false, "no ad");
    }
}
