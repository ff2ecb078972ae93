/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): the
 * legend settings, kept (the stand-in draws no legend).
 */
package com.daivd.chart.component;

import com.daivd.chart.provider.component.point.IPoint;
import com.daivd.chart.provider.component.point.LegendPoint;

public class Legend {
    private final LegendPoint point = new LegendPoint();
    private int direction;
    private float percent;

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public IPoint getPoint() {
        return point;
    }
}
