/*
 * Holds one global enabled flag, off by default.
 */
package analytics.autotrack.exposure;

public class TraceSwitch {
    public static final TraceSwitch instance = new TraceSwitch();

    public boolean enabled = false;

}
