package com.umeng.commonsdk.debug;

/**
 * Stand-in for the analytics service's URL helper: there is no analytics service here, so the
 * address is handed back as given.
 */
public class UMLogUtils {
    public static String makeUrl(String url) {
        return url;
    }
}
