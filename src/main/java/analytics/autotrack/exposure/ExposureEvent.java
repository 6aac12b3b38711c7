/*
 * A plain value object whose fields are all set in one constructor call.
 */
package analytics.autotrack.exposure;

/**
 * A page's scroll exposure: the page, its title and key, how long it was shown, the far edge of
 * the visible area (center fields) and the content size (target fields).
 */
public class ExposureEvent {
    public String pageName;
    public String targetName;
    public String sign;
    public String type;
    public long data;
    public long timestamp;
    public int xCenter;
    public int yCenter;
    public int xTarget;
    public int yTarget;
    public String extraB;
    public String extraC;

    /**
     * Parameter names differ from the fields: activityName goes to pageName, title to targetName,
     * pageKey to sign, duration to data and startTime to timestamp. The offsets go to the center
     * fields, the sizes to the target fields, and extraA to type.
     */
    public ExposureEvent(String activityName, String title, String pageKey, long duration, long startTime,
                         int offsetX, int offsetY, int sizeX, int sizeY, String extraA, String extraB, String extraC) {
        this.pageName = activityName;
        this.targetName = title;
        this.sign = pageKey;
        this.data = duration;
        this.timestamp = startTime;
        this.xCenter = offsetX;
        this.yCenter = offsetY;
        this.xTarget = sizeX;
        this.yTarget = sizeY;
        this.type = extraA;
        this.extraB = extraB;
        this.extraC = extraC;
    }
}
