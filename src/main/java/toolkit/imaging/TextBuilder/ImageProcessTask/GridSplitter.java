/*
 * Cuts a source bitmap into a 3x3 grid of equal cells and returns them as a list. Cells run top
 * row first and left to right within a row. The task field is held but not read here.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import async.TextBuilder.TextBuilder.functions.FunctionFn;

public final class GridSplitter implements FunctionFn {

    public final GridTaskBase task;

    public GridSplitter(GridTaskBase task) {
        this.task = task;
    }

    @Override
    public final Object apply(Object o) {
        Bitmap src = (Bitmap) o;

        // 3x3 cells, each 667/2049 of the source, separated by gaps of 24/2049
        int targetBitmapWidth = src.getWidth();
        int targetBitmapHeight = src.getHeight();
        // Integer math truncates each size. For example, a width of 2049 gives cells 667 wide with
        // 24-pixel gaps, so columns start at 0, 691 and 1382, and the last one ends exactly at
        // 2049.
        int gridW = targetBitmapWidth * 667 / 2049;
        int gridH = targetBitmapHeight * 667 / 2049;
        int intervalW = targetBitmapWidth * 24 / 2049;
        int intervalH = targetBitmapHeight * 24 / 2049;

        List<Bitmap> grids = new ArrayList<>();

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                Bitmap bm = Bitmap.createBitmap(
                        src,
                        (gridW + intervalW) * col,
                        (gridH + intervalH) * row,
                        gridW,
                        gridH
                );
                grids.add(bm);
            }
        }

        return grids;

    }

}
