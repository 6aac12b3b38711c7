/*
 * Checks how a Keyframe spanning frames 30 to 50 maps onto a composition running from frame 10 to
 * 110, with one interpolator and with separate axis interpolators.
 */
package app.animation.core.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.animation.Interpolator;

import org.junit.Test;

import app.animation.core.AnimationComposition;

public class KeyframeTest {

    private final AnimationComposition composition = new AnimationComposition(10f, 110f);

    @Test
    public void mapsItsFramesToProgressOfTheComposition() {
        Keyframe<Float> k = new Keyframe<>(composition, 0f, 1f, null, 30f, 50f);
        // Progress is (frame − 10) / 100, so frame 30 gives 0.2 and frame 50 gives 0.4.
        assertEquals(0.2f, k.getStartProgress(), 1e-6f);
        assertEquals(0.4f, k.getEndProgress(), 1e-6f);
        assertTrue(k.containsProgress(0.3f));
        // The end progress itself falls outside the keyframe's range.
        assertFalse(k.containsProgress(0.4f));
        // A null interpolator counts as linear.
        assertTrue(k.isLinear());
    }

    @Test
    public void keyframeWithAxisInterpolatorsEndsAtItsEndFrame() {
        Interpolator linear = t -> t;
        Keyframe<Float> k = new Keyframe<>(composition, 0f, 1f, linear, linear, 30f, 50f);
        assertEquals(0.4f, k.getEndProgress(), 1e-6f);
        assertFalse(k.containsProgress(0.6f));
        // Axis interpolators make the keyframe non-linear even though both are the identity.
        assertFalse(k.isLinear());
    }
}
