/*
 * Comparator ordering ExposureItems by ascending sortTime; the tracker argument is unused.
 */
package analytics.autotrack.exposure;

import java.util.Comparator;

public class SortTimeComparator implements Comparator
{
    public SortTimeComparator(ExposureTracker tracker)
    {
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        ExposureItem item0 = (ExposureItem) lhs;
        ExposureItem item1 = (ExposureItem) rhs;
        // The sign of the difference decides the order: sortTimes 50 and 20 give 30, so the first
        // item sorts after the second.
        long gap = item0.sortTime - item1.sortTime;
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
