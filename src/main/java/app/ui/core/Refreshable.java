/*
 * Declares one no-argument callback, refresh, for implementers to define.
 */
package app.ui.core;

public interface Refreshable {
    public void refresh();
}
