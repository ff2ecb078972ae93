/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): draws
 * the mark shown over a tapped value.
 */
package com.daivd.chart.provider.component.mark;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.daivd.chart.data.ColumnData;

public interface IMark<C extends ColumnData> {
    void drawMark(Canvas canvas, float x, float y, Rect rect, String content, C data, int position);
}
