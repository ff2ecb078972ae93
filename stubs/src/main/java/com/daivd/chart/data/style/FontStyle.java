/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): text
 * colour and size.
 */
package com.daivd.chart.data.style;

import android.content.Context;
import android.graphics.Color;

public class FontStyle {
    private int textColor = Color.GRAY;
    /** Text size in pixels. */
    private float textSize = 30;

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FontStyle setTextSpSize(Context context, int sp) {
        this.textSize = sp * context.getResources().getDisplayMetrics().scaledDensity;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
