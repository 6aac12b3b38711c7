/*
 * Serves as the listener of the RotatePan spin animation. onAnimationEnd finds the pan's parent
 * LuckPanLayout and sets the blink delay back to 500 ms, the layout's initial value. It then
 * enables the start button and toasts the chosen name. The other callbacks do nothing.
 */
package core.app.handler.pan;

import android.animation.Animator;
import android.widget.Toast;

import com.ralverel.tool.widget.LuckPanLayout;
import com.ralverel.tool.widget.RotatePan;

/** When the spin stops: the lights slow down, the start button works again and the name shows. */
public class PanAnimatorListener implements Animator.AnimatorListener {
    public final RotatePan pan;

    public PanAnimatorListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The cast requires the pan's direct parent to be a LuckPanLayout.
        LuckPanLayout layout = (LuckPanLayout) pan.getParent();
        layout.setDelayTime(500);
        layout.setStartBtnEnable(true);
        Toast.makeText(pan.getContext(), pan.getResult(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
