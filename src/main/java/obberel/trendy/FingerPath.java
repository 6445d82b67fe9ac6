/*
 * Holds three public, mutable fields that the constructor sets once. The Path is kept by
 * reference, so later edits to it show in this line.
 */
package obberel.trendy;

import android.graphics.Path;

/**
 * One line on the PaintView: the path with the colour and width it is drawn in.
 */
public class FingerPath {

    public int color;
    public int strokeWidth;
    public Path path;

    public FingerPath(int color, int strokeWidth, Path path) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.path = path;
    }
}
