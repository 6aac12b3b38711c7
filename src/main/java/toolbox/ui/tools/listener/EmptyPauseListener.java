/*
 * Implements the pause callback with an onPause that performs no work.
 */
package toolbox.ui.tools.listener;

import core.callback.PauseCallback;

public final class EmptyPauseListener implements PauseCallback {

    @Override
    public void onPause() {
    }
}
