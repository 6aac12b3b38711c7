/*
 * Sorts views by the left edge of each view within its parent, in ascending order.
 */
package analytics.autotrack.exposure;

import android.view.View;

import java.util.Comparator;

public final class ViewLeftComparator implements Comparator {

    @Override
    public int compare(Object cur, Object last) {
        View curView = (View) cur;
        View lastView = (View) last;
        // The result is negative when cur lies left of last, for example 10 - 40 = -30.
        return curView.getLeft() - lastView.getLeft();
    }
}
