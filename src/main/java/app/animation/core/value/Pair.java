package app.animation.core.value;

/**
 * Generic pair of two values of the same type.
 */
public class Pair<T> {
  /**
   * The fields are public and mutable so one instance can be refilled per frame.
   */
  public T first;
  public T second;
}
