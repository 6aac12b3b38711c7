package app.animation.core;

/**
 * Replacement for a renamed copy of an animation library's composition: only its frame range,
 * which Keyframe reads to turn frames into progress.
 */
public class AnimationComposition {
    public float startFrame;
    public float endFrame;

    public AnimationComposition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
