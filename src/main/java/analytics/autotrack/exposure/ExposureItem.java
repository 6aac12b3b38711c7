/*
 * A plain record of one view's exposure span, keyed by viewPath; sortTime and visible are stored
 * as given.
 */
package analytics.autotrack.exposure;

/** One view's exposure: open while startTime equals endTime. */
public class ExposureItem {
    public String viewPath;
    public long startTime;
    public long endTime;
    public long sortTime;
    public boolean visible;

    public ExposureItem(String viewPath, long startTime, long endTime, long sortTime, boolean visible) {
        this.viewPath = viewPath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sortTime = sortTime;
        this.visible = visible;
    }
}
