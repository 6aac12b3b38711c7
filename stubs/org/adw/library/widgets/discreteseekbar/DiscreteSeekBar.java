package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Replacement for the discrete seek bar library (not on Maven Central): a seek bar of whole
 * steps from 0 to max, read through getProgress().
 */
public class DiscreteSeekBar extends SeekBar {
    /**
     * Shows no floating value bubble while dragged, unlike the library's.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
