/*
 * Gates the listing loads in VodListLoadListener and VodListReloadListener; both return early
 * whenever isBlocked reports a proxy.
 */
package com.media.app.util;

/** The guard in front of the video site's page loads. */
public final class LoadGuard {
    /**
     * True while the device sends its traffic through a proxy (a capture tool), which holds the
     * page loads back; a plain machine gets false.
     */
    public static boolean isBlocked() {
        // A non-empty value in either proxy property is enough, and an unset or empty value counts
        // as no proxy.
        for (String key : new String[]{"http.proxyHost", "https.proxyHost"}) {
            String host = System.getProperty(key);
            if (host != null && !host.isEmpty()) return true;
        }
        return false;
    }
}
