package toolbox.ui.tools.listener;

import toolbox.download.PauseListener;

/**
 * Pause listener that does nothing, for callers that need one.
 */
public final class EmptyPauseListener implements PauseListener {

    @Override
    public void onPause() {
    }
}
