/*
 * Wraps a single BiliActivity.SaveListener in a final field that only the constructor sets.
 */
package toolbox.ui.tools.listener;

import com.ralverel.tool.BiliActivity;

/** A cover save's way back to its screen: the long press that asked for it. */
public class SaveContextHolder {
    public final BiliActivity.SaveListener outer3;

    public SaveContextHolder(BiliActivity.SaveListener listener) {
        outer3 = listener;
    }
}
