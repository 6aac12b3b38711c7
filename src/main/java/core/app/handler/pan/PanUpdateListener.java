/*
 * Copies each animated value into RotatePan.currentDegree and invalidates the view, so onDraw
 * shows the new angle.
 */
package core.app.handler.pan;

import android.animation.ValueAnimator;

import com.ralverel.tool.widget.RotatePan;

/** Turns the wheel to each value of the spin animation. */
public class PanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RotatePan pan;

    public PanUpdateListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is cast to Integer, so the animator must produce ints, as ValueAnimator.ofInt
        // does.
        pan.currentDegree = (Integer) animation.getAnimatedValue();
        pan.invalidate();
    }
}
