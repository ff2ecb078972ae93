/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): the
 * chart's title settings, kept; LineChart draws the chart name with its font style when asked to.
 */
package com.daivd.chart.component;

import com.daivd.chart.data.style.FontStyle;

public class ChartTitle {
    private final FontStyle fontStyle = new FontStyle();
    private int direction;
    private float percent;

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }
}
