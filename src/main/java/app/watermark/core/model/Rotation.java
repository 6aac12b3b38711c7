/*
 * Holds a rotation angle, which WatermarkDrawer applies in degrees; the constructor also takes two
 * positions annotated to the 0 to 1 range.
 */
package app.watermark.core.model;

import androidx.annotation.FloatRange;

public class Rotation {
        public double angle;

        public Rotation(
                @FloatRange(from = 0.0, to = 1.0) double positionX,
                @FloatRange(from = 0.0, to = 1.0) double positionY, double angle) {

            this.angle = angle;
        }
    }
