/*
 * Implements the action callback with a body that does nothing when invoked.
 */
package toolbox.ui.tools.listener;

import app.event.ActionCallback;

public final class EmptyActionListener implements ActionCallback {

    @Override
    public void onAction() {
    }
}
