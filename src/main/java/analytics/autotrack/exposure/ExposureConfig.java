/*
 * One shared instance of the exposure settings; ExposureTracker.attach reads closeEnabled at each
 * screen start and turns exposure off when it is true.
 */
package analytics.autotrack.exposure;

/** Exposure settings from the server config ("sv"): close switch, visible area, minimum duration. */
public class ExposureConfig {
    public static final ExposureConfig instance = new ExposureConfig();

    public boolean closeEnabled;
    public Float area = 0.5f;
    public Long duration = 0L;
}
