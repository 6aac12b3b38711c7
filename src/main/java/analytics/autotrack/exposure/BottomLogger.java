/*
 * Disabled logger: isEnabled returns false, so every log call returns before writing anything.
 */
package analytics.autotrack.exposure;

public class BottomLogger extends AbstractLogger {
    public static BottomLogger instance = new BottomLogger();

    @Override
    public String getTag() {
        return "Bottom";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
