package base.picker.listener;

/** Part of the colour-picker replacement (see app.colorpicker.widget.ColorWheelView): told each colour the wheel selects. */
public interface OnIntSelectedListener {
    void onIntSelected(int color);
}
