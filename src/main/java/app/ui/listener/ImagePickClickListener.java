/*
 * Opens the image picker through the activity's pickIntent when its view is tapped.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.LowActivity;

public final class ImagePickClickListener implements View.OnClickListener {
    public final LowActivity activity;
    
    public ImagePickClickListener(LowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        LowActivity activity = this.activity;
        // The activity must check request code 101 to recognise the picked image.
        activity.startActivityForResult(activity.pickIntent, 101);
    }
}
