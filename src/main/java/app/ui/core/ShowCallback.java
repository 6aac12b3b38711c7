/*
 * Declares one no-argument callback, onShow, for implementers to define.
 */
package app.ui.core;

public interface ShowCallback {
    public void onShow();
}
