/*
 * Turns vector path data strings into Android Paths, keeps them unscaled in basePaths, and draws
 * scaled copies in paths with per-index colors. setPathData parses the strings, then computeBounds
 * merges each path's pixel extent into offsetX/offsetY and a size and records the first size as
 * baseWidth/baseHeight. Each later setBounds with a new size rescales basePaths by requested size
 * over base size, so repeated resizing never compounds. Drawing translates by the offsets so the
 * paths' top-left extent lands on the bounds' corner, and goes through a cached bitmap when the
 * paint is translucent.
 */
package app.ui.graphics.drawable.vector.path;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.svg.parse.PathDataParser;
import app.ui.graphics.res.drawable.BaseDrawable;
import app.util.lang.text.Strings;

/**
 * Drawable backed by paths parsed from vector path data strings.
 */
public class PathDrawable extends BaseDrawable {

    /**
     * Scratch region shared by every instance; computeBounds overwrites it for each path it
     * measures.
     */
    public static final Region tempRegion = new Region();
    // A region whose width does not fit in an int stays empty, and setPath's time grows with the
    // clip's height, so the clip spans -2^20..2^20.
    public static final Region maxClip = new Region(
            -(1 << 20),
            -(1 << 20),
            1 << 20,
            1 << 20
    );
    public int baseWidth;
    public int baseHeight;
    /**
     * Current, possibly scaled, paths that draw and computeBounds read; entries may be null.
     */
    public List<Path> paths;
    /**
     * Colors matched to paths by index; a path past the end of this list keeps whatever color the
     * paint last had.
     */
    public List<Integer> colors;
    /**
     * Unscaled paths from setPathData that every rescale starts from.
     */
    public List<Path> basePaths;
    public List<String> pathStrings;
    /**
     * Offscreen copy for translucent drawing; it is redrawn only when dirty or when the bounds
     * size changes.
     */
    public Bitmap cacheBitmap;
    public boolean dirty;
    public int boundsWidth = 1;
    public int boundsHeight = 1;
    public int offsetX = 0;
    public int offsetY = 0;

    /**
     * Multiplies all four edges, left and top too, by width over the current width, then goes
     * through the overriding setBounds. Example: bounds 10,0,34,24 and width 48 give ratio 2 and
     * bounds 20,0,68,48.
     */
    public void scaleToWidth(int width) {

        Rect bounds = getBounds();
        float ratio = 1f * width / bounds.width();
        setBounds((int) (bounds.left * ratio), (int) (bounds.top * ratio), (int) (bounds.right * ratio), (int) (bounds.bottom * ratio));

    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        if(paint.getAlpha() == 255) {

            canvas.save();
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);

            if(paths != null) {
                for(int i = 0; i < paths.size(); i++) {
                    if(colors != null && i < colors.size())
                        paint.setColor(colors.get(i));
                    if (paths.get(i) != null) canvas.drawPath(paths.get(i), paint);
                }
                // setColor replaced the paint's alpha with each color's own, so it is set back to
                // 255 to keep the next draw on this opaque branch.
                paint.setAlpha(255);
            }

            canvas.restore();

        } else {
            // Translucent drawing goes through an offscreen bitmap
            if (w <= 0 || h <= 0) return;
            if (cacheBitmap == null ||
                    (w != cacheBitmap.getWidth()) ||
                    (h != cacheBitmap.getHeight())) {
                cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                dirty = true;
            }
            int alpha = paint.getAlpha();
            if (dirty) {
                cacheBitmap.eraseColor(0);
                Canvas bitmapCanvas = new Canvas(cacheBitmap);
                bitmapCanvas.translate(-offsetX, -offsetY);
                if (paths != null) {
                    for (int i = 0; i < paths.size(); i++) {
                        if (colors != null && i < colors.size())
                            paint.setColor(colors.get(i));
                        if (paths.get(i) != null) bitmapCanvas.drawPath(paths.get(i), paint);
                    }
                }
                dirty = false;
            }
            // Restores the alpha read before the paths were drawn, since setColor overwrote it, so
            // the whole bitmap is blended at that translucency.
            paint.setAlpha(alpha);
            canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, paint);
        }
    }

    public boolean setPathData(String... strings) {

        // Zeroing the base size lets computeBounds adopt the new paths' natural extent as the
        // scaling reference.
        baseWidth = baseHeight = 0;
        pathStrings = new ArrayList<>();
        // Both fields share one list, so computeBounds measures the unscaled paths here.
        basePaths = paths = new ArrayList<>();

        for(String s : strings) {
            pathStrings.add(s);
            Path path = new Path();
            PathNode[] nodes = PathDataParser.parseNodes(s);
            if(nodes != null) {
                try {
                    PathNode.applyToPath(nodes, path);
                } catch (RuntimeException e) {
                    throw new RuntimeException(Strings.concat("Error in parsing ", s), e);
                }
            } else {
                // unparsable data leaves a null entry
                path = null;
            }
            basePaths.add(path);
        }

        // Returns false when no path parsed into a non-empty extent.
        return computeBounds();
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for(int i : colors)
            this.colors.add(i);
    }

    /**
     * Sets offsets and base size directly and calls the parent setBounds, so the paths are not
     * rescaled.
     */
    public void setLayout(int x, int y, int w, int h) {

        offsetX = x;
        offsetY = y;

        boundsWidth = baseWidth = w;
        boundsHeight = baseHeight = h;

        Rect bounds = getBounds();
        int left = bounds.left;
        int top = bounds.top;

        super.setBounds(left, top, left + w, top + h);
    }

    /**
     * Unions the integer extents of all non-null paths. Example: paths covering x 2..10 and y 3..7
     * give offset 2,3 and size 8x4, and the bounds become left,top to left+8,top+4 whatever right
     * and bottom were before. With no extent it sets the size to 1x1 and returns false.
     */
    public boolean computeBounds() {

        Integer bLeft = null;
        Integer bRight = null;
        Integer bTop = null;
        Integer bBottom = null;
        if (paths != null) {
            for (Path path : paths) {
                if (path == null) continue;
                tempRegion.setPath(path, maxClip);
                Rect bounds = tempRegion.getBounds();
                bTop = Math.min(bTop != null? bTop: bounds.top, bounds.top);
                bLeft = Math.min(bLeft != null? bLeft: bounds.left, bounds.left);
                bRight = Math.max(bRight != null? bRight: bounds.right, bounds.right);
                bBottom = Math.max(bBottom != null? bBottom: bounds.bottom, bounds.bottom);
            }
        }
        offsetX = bLeft == null? 0: bLeft;
        offsetY = bTop == null? 0: bTop;
        boundsWidth = bRight == null? 0: bRight - offsetX;
        boundsHeight = bBottom == null? 0: bBottom - offsetY;

        // The base size is taken only when unset, so later rescaled measurements leave the scaling
        // reference alone.
        if(baseWidth == 0)
            baseWidth = boundsWidth;

        if(baseHeight == 0)
            baseHeight = boundsHeight;

        Rect bounds = getBounds();
        if(boundsWidth == 0 || boundsHeight == 0) {
            if(baseWidth == 0) baseWidth = 1;
            if(baseHeight == 0) baseHeight = 1;
            boundsWidth = boundsHeight = 1;
            return false;
        } else {
            int left = bounds.left;
            int top = bounds.top;
            super.setBounds(left, top, left + boundsWidth, top + boundsHeight);
            return true;
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {

        int w = right - left, h = bottom - top;

        // Without base paths, or with an unchanged size, only the rectangle moves and no paths are
        // rebuilt.
        if(basePaths == null || basePaths.size() == 0 || w == boundsWidth && h == boundsHeight) {
            super.setBounds(left, top, right, bottom);
            return;
        }

        int oldX = offsetX, oldY = offsetY;

        // Example: base 24x24 and a requested 48x48 give sx = sy = 2.
        float sx = 1f * w / baseWidth;
        float sy = 1f * h / baseHeight;

        List<Path> cPaths = basePaths;

        Matrix m = new Matrix();
        m.setScale(sx, sy);

        ArrayList<Path> scaledPaths = new ArrayList<>();
        for(Path p : cPaths) {
            if (p == null) { scaledPaths.add(null); continue; }
            Path op = new Path();
            p.transform(m, op);
            scaledPaths.add(op);
        }
        paths = scaledPaths;
        // computeBounds keeps the left/top it finds, so the requested ones are set first.
        super.setBounds(left, top, right, bottom);

        // When the scaled paths have no extent, the requested size is kept and the old offsets are
        // scaled by hand, e.g. offset 2 with width 48 and base 24 becomes 4.
        if(!computeBounds()) {

            boundsWidth = w;
            boundsHeight = h;
            offsetX = (int) (1f * oldX * w / baseWidth);
            offsetY = (int) (1f * oldY * h / baseHeight);

            super.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
