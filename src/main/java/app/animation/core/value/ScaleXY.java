/*
 * Mutable pair of horizontal and vertical scale factors, defaulting to 1, printed as scaleX x
 * scaleY.
 */
package app.animation.core.value;

public class ScaleXY {
  public float scaleX = 1;
  public float scaleY = 1;

  public ScaleXY() {
  }

  @Override public String toString() {
    return scaleX + "x" + scaleY;
  }

  public ScaleXY(float scaleX, float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }
}
