/*
 * Draws a filled five-pointed star as a chart point marker through the chart library's IPoint
 * interface. fivePoints derives five vertices from the top vertex and a size. drawPoint links them
 * with one reused Path in the order top, lower-left, right, left, lower-right, so the closed path
 * traces the star's crossing lines.
 */
package com.evnorix.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.daivd.chart.provider.component.point.IPoint;

public class StarPoint implements IPoint {
    private int radius;
    private int color;
    private Path mPath;

    public StarPoint(int radius, int color) {
        this.radius = radius;
        this.color = color;
        mPath = new Path();
    }

    public static float[] fivePoints(float xA, float yA, int rFive) {
        float xD = (float) (xA - rFive * Math.sin(Math.toRadians(18)));
        float xC = (float) (xA + rFive * Math.sin(Math.toRadians(18)));
        float yC = (float) (yA + rFive * Math.cos(Math.toRadians(18)));
        float yD = yC;
        float yE, yB;
        // rFive / 2 is integer division, so an odd size such as 7 gives an offset of 3.
        float xB = xA + rFive / 2;
        float xE = xA - rFive / 2;
        yB = yE = (float) (yA + Math.sqrt(Math.pow((xC - xD), 2) - Math.pow(rFive / 2, 2)));
        return new float[]{xA, yA, xD, yD, xB, yB, xE, yE, xC, yC};
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y, int position, boolean isShowDefaultColor, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        mPath.reset();
        // The top vertex sits radius/2 above y, again by integer division, and the rest of the
        // star hangs below it.
        float[] floats = fivePoints(x, y - radius / 2, radius);
        // i advances twice per pass, once in the header and once in ++i, so each pass reads one
        // x,y pair. Indices 0–1 move to the top vertex and pairs 2–3 through 8–9 draw lines.
        for (int i = 0; i < floats.length - 1; i++) {
            if (i == 0) {
                mPath.moveTo(floats[i], floats[++i]);
            } else {
                mPath.lineTo(floats[i], floats[++i]);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, paint);

    }
}
