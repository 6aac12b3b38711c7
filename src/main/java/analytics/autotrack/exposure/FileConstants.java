/*
 * File names for the local stat caches and the last session, plus prefixes for send data files.
 */
package analytics.autotrack.exposure;

public class FileConstants {
    public static final String STAT_CACHE_FILE = "__local_stat_cache.json";
    public static final String FULL_STAT_CACHE_FILE = "__local_stat_full_cache.json";
    public static final String AP_INFO_CACHE_FILE = "__local_ap_info_cache.json";
    public static final String LAST_SESSION_FILE = "__local_last_session.json";
    /**
     * Unlike the names above, the two prefixes are not final and can be reassigned at runtime.
     */
    public static String TRACK_SEND_DATA_PREFIX = "__track_send_data_";
    public static String SEND_DATA_PREFIX = "__send_data_";
}
