package core.callback;

/** Replacement for the renamed download library's pause listener. */
public interface PauseCallback {
    void onPause();
}
