/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): the
 * vertical cross line's style, kept (the stand-in draws no cross).
 */
package com.daivd.chart.provider.component.cross;

import com.daivd.chart.data.style.LineStyle;

public class VerticalCross {
    private final LineStyle crossStyle = new LineStyle();

    public LineStyle getCrossStyle() {
        return crossStyle;
    }
}
