/*
 * Callback contract that reports a click on a list item's view along with its position.
 */
package toolbox.ui.tools.listener;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View view, int position);
}
