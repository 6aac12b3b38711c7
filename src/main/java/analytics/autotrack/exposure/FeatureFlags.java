/*
 * One shared instance of switches for the statistics part; device info collection is on by
 * default.
 */
package analytics.autotrack.exposure;

/** Switches of the statistics part. */
public class FeatureFlags {
    private static final FeatureFlags sInstance = new FeatureFlags();

    public boolean collectDeviceInfo = true;

    public static FeatureFlags getInstance() {
        return sInstance;
    }
}
