/*
 * Runnable that dismisses the dialog held by the shared HtmlUtils.httpClient; the single INSTANCE
 * serves every caller.
 */
package app.ui.listener;

import toolbox.ui.tools.listener.HtmlUtils;

public final class DismissDialogRunnable implements Runnable {
    public static final DismissDialogRunnable INSTANCE = new DismissDialogRunnable();

    @Override
    public final void run() {
        HtmlUtils.httpClient.dismiss();
    }
}
