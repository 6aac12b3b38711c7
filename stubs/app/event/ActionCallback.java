package app.event;

/** Replacement for the download library's start listener: called when a download starts. */
public interface ActionCallback {
    void onAction();
}
