/*
 * A plain holder of device and app values with public, unsynchronized fields; versionCode stays -1
 * until assigned.
 */
package analytics.autotrack.exposure;

/** The device and app values AppConfig caches. */
public class DeviceInfo {
    public String statId;
    public String appName;
    public String cuid;
    public String deviceId;
    public String tvMac;
    public String networkType;
    public String networkOperator;
    public String wlanMac;
    public String channel;
    public String oaid;
    public int versionCode = -1;
}
