/*
 * Receives one pixel's position and channels; each implementation chooses how to store them.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

public interface EventFactory {

    void write(int x, int y, int a, int r, int g, int b);

}
