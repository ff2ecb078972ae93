/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): an
 * axis; its settings are kept, and LineChart draws the axis line and grid with its styles.
 */
package com.daivd.chart.component.axis;

import com.daivd.chart.data.style.LineStyle;

public abstract class BaseAxis {
    private final LineStyle axisStyle = new LineStyle();
    private final LineStyle gridStyle = new LineStyle();
    private int axisDirection;
    private boolean drawGrid;
    private int rotateAngle;

    public void setAxisDirection(int axisDirection) {
        this.axisDirection = axisDirection;
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public LineStyle getAxisStyle() {
        return axisStyle;
    }

    public LineStyle getGridStyle() {
        return gridStyle;
    }

    public boolean isDrawGrid() {
        return drawGrid;
    }
}
