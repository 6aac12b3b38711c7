package common.download;

/** Replacement for the download library's progress: bytes written so far of the total. */
public class ProgressInfo {
    public final long current;
    public final long total;

    public ProgressInfo(long current, long total) {
        this.current = current;
        this.total = total;
    }
}
