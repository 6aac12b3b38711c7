/*
 * Comparator ordering ExposureParams by ascending startTime; the tracker argument is ignored.
 */
package analytics.autotrack.exposure;

import java.util.Comparator;

public class ViewOrderComparator implements Comparator
{
    public ViewOrderComparator(ExposureTracker tracker)
    {
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        ExposureParams param0 = (ExposureParams) lhs;
        ExposureParams param1 = (ExposureParams) rhs;
        // The sign of the difference is reduced to 1, -1 or 0: start times 10 and 40 give -30, so
        // the first sorts first.
        long gap = param0.startTime - param1.startTime;
        if (gap > 0)
        {
            return 1;
        }
        else if (gap < 0)
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }
}
