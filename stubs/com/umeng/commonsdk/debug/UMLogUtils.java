package com.umeng.commonsdk.debug;

/**
 * Plain stand-in for the analytics service's debug-log helper: it names no host and hands the
 * given address back unchanged.
 */
public final class UMLogUtils {
    public static String makeUrl(String url) {
        return url;
    }
}
