/*
 * Orders ExposureParams by startTime ascending, returning only -1, 0 or 1.
 */
package analytics.autotrack.exposure;

import java.util.Comparator;

public class RecordTimeComparator implements Comparator {
    public RecordTimeComparator(ExposureTracker exposureTracker) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        obj = (ExposureParams) obj;
        obj2 = (ExposureParams) obj2;
        // The sign of the difference alone decides the order.
        long recordTime1 = ((ExposureParams) obj).startTime - ((ExposureParams) obj2).startTime;
        if (recordTime1 > 0) {
            return 1;
        }
        return recordTime1 < 0 ? -1 : 0;
    }
}
