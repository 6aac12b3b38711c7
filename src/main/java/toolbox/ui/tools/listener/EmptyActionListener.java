package toolbox.ui.tools.listener;

import toolbox.download.ActionListener;

/**
 * Action listener that does nothing, for callers that need one.
 */
public final class EmptyActionListener implements ActionListener {

    @Override
    public void onAction() {
    }
}
