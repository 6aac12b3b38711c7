/*
 * Describes one animation segment: a value moving from startValue at startFrame to endValue at
 * endFrame, shaped either by one interpolator or by separate x and y interpolators.
 * getStartProgress and getEndProgress turn those frames into a slice of the composition's 0 to 1
 * progress range. Each value is computed once and cached in a public field, and containsProgress
 * checks a progress against that slice. The float, int and point fields start at sentinels and are
 * not filled in here.
 */
package app.animation.core.value;

import app.animation.core.AnimationComposition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

/**
 * This holds successive keyframe values. Animating the contents of this keyframe will
 * move from startValue at startFrame to endValue at endFrame, using interpolator to determine
 * the intermediate values.
 */
@SuppressWarnings({"WeakerAccess", "unused"}) public class Keyframe<T> {
  // Sentinel values marking a field as not yet set.
  private static final float UNSET_FLOAT = -3987645.8f;
  private static final int UNSET_INT = 784923401;

  // When null, the keyframe spans the whole progress range: start progress 0 and end progress 1.
  @Nullable public final AnimationComposition composition;

  public final float startFrame;
  /**
   * May be null, check before using.
   */
  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator xInterpolator;
  @Nullable public final Interpolator yInterpolator;

  @Nullable public final T startValue;
  @Nullable public T endValue;

  // Null means the keyframe lasts until the end of the composition, giving an end progress of 1.
  @Nullable public Float endFrame;

  public float startFloatValue = UNSET_FLOAT;
  public float endFloatValue = UNSET_FLOAT;
  public int startIntValue = UNSET_INT;
  public int endIntValue = UNSET_INT;

  // Float.MIN_VALUE marks a progress value that has not been computed yet.
  public float cachedStartProgress = Float.MIN_VALUE;
  // Public and writable; any value here other than Float.MIN_VALUE is returned as is, without
  // recomputation.
  public float cachedEndProgress = Float.MIN_VALUE;

  public PointF startPoint = null;
  public PointF endPoint = null;

  public Keyframe(AnimationComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {

    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;

    // Single-interpolator form; the per-axis interpolators stay null.
    xInterpolator = null;
    yInterpolator = null;

    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(AnimationComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame,
      @Nullable Float endFrame) {

    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;

    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;

    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(AnimationComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;

    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;

    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  // Static keyframe holding one value at both ends; with no composition its progress range is
  // always 0 to 1, whatever the frame bounds.
  public Keyframe(T value) {
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  // True only when none of the three interpolators is set.
  public boolean isLinear() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  /**
   * Returns the keyframe's values, frames and interpolator as a string.
   *
   * @return Keyframe in string format
   */
  @Override public String toString() {
    return "Keyframe{"
        + "startValue="
        + startValue
        + ", endValue="
        + endValue
        + ", startFrame="
        + startFrame
        + ", endFrame="
        + endFrame
        + ", interpolator="
        + interpolator
        + '}';
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }

    // Computed on the first call only; for example, a composition starting at frame 0 with 100
    // frames and a startFrame of 25 gives 0.25.
    if (cachedStartProgress == Float.MIN_VALUE) {
      cachedStartProgress =
          (startFrame - composition.startFrame) / composition.getDurationFrames();
    }

    return cachedStartProgress;
  }

  // Half-open range: with start 0.25 and end 0.5, progress 0.25 is inside and 0.5 belongs to the
  // next keyframe.
  public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }

    if (cachedEndProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        cachedEndProgress = 1f;
      } else {
        // End progress is the start progress plus this keyframe's share of the duration; frames 25
        // to 50 of 100 give 0.25 + 0.25 = 0.5.
        float startProgress = getStartProgress();
        float keyframeLength = (endFrame - startFrame) / composition.getDurationFrames();
        cachedEndProgress = startProgress + keyframeLength;
      }
    }

    return cachedEndProgress;
  }
}
