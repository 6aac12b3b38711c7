/*
 * Action callback whose onAction does nothing; the constructor's argument is accepted and
 * discarded.
 */
package app.ui.listener;

import com.ralverel.tool.MainActivity$3;

import app.event.ActionCallback;

public class EmptyCallback implements ActionCallback {
    public EmptyCallback(MainActivity$3 view) {
    }

    @Override
    public void onAction() {
    }
}
