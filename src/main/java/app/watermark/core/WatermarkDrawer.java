/*
 * Layers text watermarks onto a copy of a bitmap. The constructor sets base and output to the
 * source, passes each listed anchor to drawAnchor, then passes the single text and each listed
 * text to drawText, in that order. Each drawText call renders its text into its own bitmap and
 * rotates it. It then paints it onto a fresh copy of base, either tiled over the whole image or
 * once at the top-left corner. That copy becomes both base and output, so later texts stack on
 * earlier ones.
 */
package app.watermark.core;

import app.watermark.core.model.Anchor;
import app.watermark.core.model.WatermarkText;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class WatermarkDrawer {

    public Context context;
    /**
     * base is the composite each new layer starts from and output is the latest result; both start
     * as source and are replaced together by drawText.
     */
    public Bitmap source, base, output;
    public WatermarkText watermark;
    /**
     * When true, each text is repeated across the whole image instead of drawn once.
     */
    public boolean tiled;

    public WatermarkDrawer(
            @NonNull Context context,
            @NonNull Bitmap source,
            @Nullable Anchor anchor,
            @Nullable List<Anchor> anchors,
            @Nullable WatermarkText watermark,
            @Nullable List<WatermarkText> watermarkTexts,
            boolean tiled) {

        this.context = context;

        this.tiled = tiled;

        this.source = source;

        this.watermark = watermark;

        // Until a text is drawn, base and output are the source object itself.
        base = source;

        output = source;

        drawAnchor(null);

        if (anchors != null) {
            for (int i = 0; i < anchors.size(); i++) {
                drawAnchor(anchors.get(i));
            }
        }

        // The single text goes first, so listed texts are painted over it.
        drawText(watermark);

        if (watermarkTexts != null) {
            for (int i = 0; i < watermarkTexts.size(); i++) {
                drawText(watermarkTexts.get(i));
            }
        }
    }

    public final void drawAnchor(Anchor others) {
        if (others == null) {
            return;
        }
        if (source == null) {
            return;
        }

        Paint paint = new Paint();
        paint.setAlpha(0);
        Bitmap newImg = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(newImg);

        canvas.drawBitmap(base, 0, 0, null);

        throw null;
    }

    /**
     * A null text or source leaves base and output unchanged.
     */
    public final void drawText(WatermarkText textWm) {
        if (textWm == null) {
            return;
        }
        if (source == null) {
            return;
        }
        Paint paint = new Paint();

        // The layer takes the source's size and config, and base is drawn in first so earlier
        // layers are kept.
        Bitmap newImg = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

        Canvas canvas = new Canvas(newImg);

        canvas.drawBitmap(base, 0, 0, null);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(textWm.textColor);
        textPaint.setStyle(textWm.style);
        // Values outside 0 to 255 are ignored, leaving the alpha that came with textColor.
        if (textWm.alpha >= 0 && textWm.alpha <= 255) {
            textPaint.setAlpha(textWm.alpha);
        }
        // textSize is in dp and is converted and truncated, e.g. 20 dp at density 2.0 gives 40 px.
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) textWm.textSize, context.getResources().getDisplayMetrics()));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStrokeWidth(5);

        // ascent is negative, e.g. ascent -15.3 gives 1 + 15.3 = 16.3, truncated to 16.
        int paddingTop = (int) (1 + (-(textPaint.ascent())));

        int wmTextWidth, wmTextHeight;

        Rect bounds = new Rect();
        textPaint.getTextBounds(textWm.text, 0, textWm.text.length(), bounds);
        // Tight bounds plus 20, capped at the advance width: bounds 100 and advance 104 give
        // min(120, 104) = 104.
        wmTextWidth = 20 + bounds.width();
        wmTextWidth = (int) textPaint.measureText(textWm.text) < wmTextWidth ?
                (int) textPaint.measureText(textWm.text) :
                wmTextWidth;
        // The layout wraps at the full measured text width, not the clamped bitmap width
        StaticLayout layout = new StaticLayout(textWm.text, 0, textWm.text.length(), textPaint, (int) textPaint.measureText(textWm.text), Layout.Alignment.ALIGN_NORMAL, 2.0F, 2.0F, false);
        // The cast truncates the per-line height before multiplying, e.g. descent 4.2 with
        // paddingTop 16 gives 23 per line.
        wmTextHeight = (int) (textPaint.descent() + paddingTop + 3.0F) * layout.getLineCount();

        // Bitmap.createBitmap rejects a zero size, and empty text gives width 0, so the 1x1 bitmap
        // is kept then.
        Bitmap bitmapText = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        if (wmTextWidth > 0 && wmTextHeight > 0) {
            bitmapText = Bitmap.createBitmap(wmTextWidth, wmTextHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvasForText = new Canvas(bitmapText);
        canvasForText.drawColor(Color.TRANSPARENT);
        layout.draw(canvasForText);

        // The angle is truncated to whole degrees, e.g. 45.7 becomes 45.
        Bitmap rotatedImg = rotateBitmap(bitmapText, (int) textWm.rotation.angle);

        if (tiled) {
            // REPEAT in both directions fills the clip bounds, which on a fresh bitmap canvas is
            // the whole image.
            Shader shader = new BitmapShader(rotatedImg, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint.setShader(shader);
            canvas.drawRect(canvas.getClipBounds(), paint);
        } else {
            float initX, initY;
            // Both multipliers are zero, so the text lands at the top-left corner.
            initX = (float) ((0.0F * this.source.getWidth()));
            initY = (float) (0.0D * this.source.getHeight());
            canvas.drawBitmap(rotatedImg, initX, initY, paint);
        }

        this.base = newImg;

        this.output = newImg;
    }


    /**
     * Rotates about the center; createBitmap with a matrix sizes the result to the rotated bounds,
     * so 100x20 at 90 degrees becomes 20x100.
     */
    public final Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle,
                ((float) bitmap.getWidth()) / 2,
                ((float) bitmap.getHeight()) / 2);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
