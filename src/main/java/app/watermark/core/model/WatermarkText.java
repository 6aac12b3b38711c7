/*
 * Holds the text and drawing settings for one watermark, with defaults the drawer reads directly.
 */
package app.watermark.core.model;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;

public class WatermarkText {
        /**
         * Used only when between 0 and 255; the default 50 draws the text mostly transparent.
         */
        public int alpha = 50;
        /**
         * Size in dp, converted to pixels when drawn.
         */
        public double textSize = 20.0F;
        public @ColorInt
        int textColor = Color.BLACK;
        public Paint.Style style = Paint.Style.FILL;
        public @ColorInt
        int backgroundColor = Color.WHITE;
        public String text;
        public Rotation rotation = new Rotation(0.0,
                0.0,
                0.0);

        public WatermarkText(String text) {
            this.text = text;
        }
    }
