/*
 * Click handler that makes the search screen behave as if the system back button were pressed,
 * delegating to its onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.SearchActivity;

public final class SearchBackListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchBackListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
