/*
 * PauseCallback whose constructor ignores its argument and whose onPause does nothing.
 */
package app.ui.listener;

import com.ralverel.tool.MainActivity$3;

import core.callback.PauseCallback;

public class MainPauseListener implements PauseCallback {

    public MainPauseListener(MainActivity$3 parent) {

    }

    @Override
    public void onPause() {
    }

}
