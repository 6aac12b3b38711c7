package pro.dxys.ad;

import android.app.Activity;

/** Stand-in for the ad service's reward ad: it shows no ad. */
public class AdSdkReward {

    public AdSdkReward(Activity activity, Object listener) {
    }

    public void show() {
    }
}
