/*
 * Click listener that ignores clicks, exposed as one shared INSTANCE since it holds no state.
 */
package toolbox.ui.tools.listener;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
