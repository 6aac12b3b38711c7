/*
 * Plain public fields with no behavior; nothing in this class sets or checks them.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.graphics.drawable.Drawable;

public class FileConstants {
    public String url;
    public String params;
    public String title;
    public Drawable icon;
    public double scale;
    public String httpClient;


}
