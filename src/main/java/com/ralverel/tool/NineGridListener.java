/*
 * Holds the NineActivity that created it, as the grid task's listener, so code given the task can
 * reach that screen through this$0.
 */
package com.ralverel.tool;

import toolkit.imaging.TextBuilder.ImageProcessTask.GridTaskBase;

/** The grid task's listener; DelayedCheckTask and GridErrorConsumer reach the screen through it. */
public class NineGridListener implements GridTaskBase.Listener {
    public final NineActivity this$0;

    public NineGridListener(NineActivity activity) {
        this$0 = activity;
    }
}
