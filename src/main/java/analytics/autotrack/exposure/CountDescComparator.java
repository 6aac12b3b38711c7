/*
 * Collections.sort comparator for Map.Entry objects whose values are Integers, ordering entries
 * from largest value to smallest; the tracker argument is ignored.
 */
package analytics.autotrack.exposure;

import java.util.Comparator;
import java.util.Map;

public class CountDescComparator implements Comparator
{
    public CountDescComparator(ExposureTracker tracker)
    {
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        Map.Entry entry0 = (Map.Entry) lhs;
        Map.Entry entry1 = (Map.Entry) rhs;
        // Comparing rhs against lhs reverses natural order: values 5 and 2 give 2.compareTo(5) =
        // -1, so the entry with 5 sorts first.
        return ((Integer) entry1.getValue()).compareTo((Integer) entry0.getValue());
    }

}
