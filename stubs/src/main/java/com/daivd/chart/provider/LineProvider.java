/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): the
 * line chart's drawing options: the point drawn at each value and the mark shown over a tapped
 * value (the cross is kept only).
 */
package com.daivd.chart.provider;

import com.daivd.chart.data.LineData;
import com.daivd.chart.provider.component.cross.VerticalCross;
import com.daivd.chart.provider.component.mark.IMark;
import com.daivd.chart.provider.component.point.IPoint;

public class LineProvider {
    private VerticalCross cross;
    private boolean openCross;
    private boolean openMark;
    private IMark<LineData> markView;
    private IPoint point;

    public void setCross(VerticalCross cross) {
        this.cross = cross;
    }

    public void setOpenCross(boolean openCross) {
        this.openCross = openCross;
    }

    public void setOpenMark(boolean openMark) {
        this.openMark = openMark;
    }

    public void setMarkView(IMark<LineData> markView) {
        this.markView = markView;
    }

    public void setPoint(IPoint point) {
        this.point = point;
    }

    public boolean isOpenMark() {
        return openMark;
    }

    public IMark<LineData> getMarkView() {
        return markView;
    }

    public IPoint getPoint() {
        return point;
    }
}
