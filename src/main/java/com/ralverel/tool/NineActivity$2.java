package com.ralverel.tool;

import toolkit.imaging.TextBuilder.ImageProcessTask.GridTaskBase;

/** The grid task's listener; DelayedCheckTask and GridErrorConsumer reach the screen through it. */
public class NineActivity$2 implements GridTaskBase.Listener {
    public final NineActivity this$0;

    public NineActivity$2(NineActivity activity) {
        this$0 = activity;
    }
}
