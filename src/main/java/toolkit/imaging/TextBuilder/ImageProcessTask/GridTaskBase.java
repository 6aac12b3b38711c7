/*
 * Holds the state grid tasks share: the listener to notify and the source bitmap.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.graphics.Bitmap;

public abstract class GridTaskBase {

    public interface Listener {
    }

    public GridTaskBase.Listener listener;
    public Bitmap bitmap;

}
