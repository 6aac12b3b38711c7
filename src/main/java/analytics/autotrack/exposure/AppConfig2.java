package analytics.autotrack.exposure;

/** Exposure settings from the server config ("sv"): close switch, visible area, minimum duration. */
public class AppConfig2 {
    public static final AppConfig2 instance = new AppConfig2();

    public boolean closeEnabled;
    public Float area = 0.5f;
    public Long duration = 0L;
}
