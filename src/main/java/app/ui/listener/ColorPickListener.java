/*
 * Accepts an int selection and does nothing with it; the given activity is not stored.
 */
package app.ui.listener;

import com.ralverel.tool.TpwzActivity;

import base.picker.listener.OnIntSelectedListener;

public class ColorPickListener implements OnIntSelectedListener {

    public ColorPickListener(TpwzActivity activity) {
    }

    @Override
    public void onIntSelected(int index) {
    }
}
