/*
 * Draws a tooltip box for a tapped chart point: it measures the content text, centres a rounded
 * box on the point's x above it, shifts the box sideways to stay within the given rect and flips
 * it below the point when it would cross the rect's top, then draws the text inside. Sizes are
 * given in dp and sp and turned into pixels once, in the constructor.
 */
package com.evnorix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.daivd.chart.data.ColumnData;
import com.daivd.chart.provider.component.mark.IMark;

/**
 * The chart's mark: a small rounded box with the content text, above the tapped point (below it
 * when there is no room above), kept inside the chart area.
 */
public class CustomMarkView<C extends ColumnData> implements IMark<C> {
    private Paint textPaint;
    private Paint boxPaint;
    /**
     * Reused by every drawMark call, so drawing allocates no new rectangle each time.
     */
    private RectF box = new RectF();
    private float padding;
    private float radius;
    private float offset;

    public CustomMarkView(Context context) {
        // With density 2, padding is 12 px, radius 8 px and offset 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        padding = 6 * density;
        radius = 4 * density;
        offset = 8 * density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.LEFT);
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(0xCC333333);
    }

    @Override
    public void drawMark(Canvas canvas, float x, float y, Rect rect, String content, C data, int position) {
        if (content == null || content.length() == 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float width = textPaint.measureText(content) + 2 * padding;
        float height = textHeight + 2 * padding;
        float left = x - width / 2;
        float top = y - offset - height;
        if (rect != null) {
            // The right edge is checked before the left, so a box wider than the rect ends up
            // aligned to rect.left. E.g. x 100 and width 60 give left 70; with rect.right 120, 70
            // + 60 = 130 exceeds it, so left becomes 60.
            if (left + width > rect.right) {
                left = rect.right - width;
            }
            if (left < rect.left) {
                left = rect.left;
            }
            if (top < rect.top) {
                top = y + offset;
            }
        }
        box.set(left, top, left + width, top + height);
        canvas.drawRoundRect(box, radius, radius, boxPaint);
        // ascent is negative, so top + padding - ascent puts the baseline one ascent below the
        // box's inner top and the text sits inside the padding.
        canvas.drawText(content, left + padding, top + padding - metrics.ascent, textPaint);
    }
}
