package app.bar.core;

/** Part of the SystemBars replacement: which system bars hideBar hides. */
public enum BarHideFlag {
    FLAG_HIDE_BAR
}
