/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): shape
 * of a point: 0 circle, 1 square, 2 flat rectangle.
 */
package com.daivd.chart.data.style;

public class PointStyle {
    private int shape;
    /** Size in pixels. */
    private float width = 10;

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getShape() {
        return shape;
    }

    public float getWidth() {
        return width;
    }
}
