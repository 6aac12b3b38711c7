package core.callback;

/** Replacement for the download library's pause listener. */
public interface PauseCallback {
    void onPause();
}
