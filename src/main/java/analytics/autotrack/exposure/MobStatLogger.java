/*
 * Shared instance with its own tag; isEnabled returns false, so log writes nothing.
 */
package analytics.autotrack.exposure;

public class MobStatLogger extends AbstractLogger {
    public static MobStatLogger instance = new MobStatLogger();

    @Override
    public String getTag() {
        return "BaiduMobStat";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
