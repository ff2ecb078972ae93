/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): a
 * point drawn in the shape of its PointStyle, in the paint's colour.
 */
package com.daivd.chart.provider.component.point;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.daivd.chart.data.style.PointStyle;

public class Point implements IPoint {
    private final PointStyle pointStyle = new PointStyle();

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y, int position, boolean isShowDefaultColor, Paint paint) {
        float half = pointStyle.getWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        switch (pointStyle.getShape()) {
            case 1:
                canvas.drawRect(x - half, y - half, x + half, y + half, paint);
                break;
            case 2:
                canvas.drawRect(x - half, y - half / 2, x + half, y + half / 2, paint);
                break;
            default:
                canvas.drawCircle(x, y, half, paint);
                break;
        }
    }
}
