/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): draws
 * the point of one value at (x, y).
 */
package com.daivd.chart.provider.component.point;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IPoint {
    void drawPoint(Canvas canvas, float x, float y, int position, boolean isShowDefaultColor, Paint paint);
}
