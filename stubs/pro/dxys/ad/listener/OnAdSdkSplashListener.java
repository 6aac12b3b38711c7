package pro.dxys.ad.listener;

/** Stand-in for the ad service's splash listener: the calls the app implements. */
public interface OnAdSdkSplashListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onComplete(Boolean success, String message);
}
