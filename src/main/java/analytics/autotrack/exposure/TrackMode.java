/*
 * Three tracking modes: all, single or none.
 */
package analytics.autotrack.exposure;

public enum TrackMode {
    TRACK_ALL,
    TRACK_SINGLE,
    TRACK_NONE;

    private TrackMode() {
    }
}
