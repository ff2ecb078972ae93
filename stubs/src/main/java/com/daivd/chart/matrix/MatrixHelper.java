/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): the
 * zoom/scroll helper; the width multiple is kept (the stand-in neither zooms nor scrolls).
 */
package com.daivd.chart.matrix;

public class MatrixHelper {
    private float widthMultiple = 1;

    public void setWidthMultiple(float widthMultiple) {
        this.widthMultiple = widthMultiple;
    }
}
