package app.animation.core.value;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Supplies a fixed value for each animation frame and records the start and end values
 * of the current keyframe in {@link #frameInfo}.
 *
 * @param <T> The type of the value.
 */
@SuppressWarnings({"unused", "WeakerAccess"}) public class ValueCallback2<T> {
  // This one instance is reused. Each getValue call overwrites both entries, so it holds only the
  // most recent frame's keyframe values.
  public final Pair<T> frameInfo = new Pair<>();
  @Nullable public T value;

  public ValueCallback2(@Nullable T value) {
    this.value = value;
  }

  /**
   * Called for an animation frame. Stores the keyframe's start and end values and returns
   * the value given to the constructor.
   *
   * @param startValue Start value of the current keyframe.
   * @param endValue   End value of the current keyframe.
   * @return The value to use, or {@code null}.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY) @Nullable
  public final T getValue(float linearKeyframeProgress, float keyframeProgress,
      T startValue, T endValue, float linearProgress,
      float progress, float roundedProgress) {
    frameInfo.first = startValue;
    frameInfo.second = endValue;
    // The progress arguments are ignored, so the result never depends on the frame. It changes
    // only when value is reassigned.
    return value;
  }
}
