/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): a
 * vertical (value) axis; the range settings are kept.
 */
package com.daivd.chart.component.axis;

public class VerticalAxis extends BaseAxis {
    private boolean startZero;
    private double maxValue;
    private double minValue;

    public void setStartZero(boolean startZero) {
        this.startZero = startZero;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }
}
