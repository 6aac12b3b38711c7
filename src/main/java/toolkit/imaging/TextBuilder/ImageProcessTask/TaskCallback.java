/*
 * Declares no methods, so it serves only as a type marker.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

public interface TaskCallback {
}
