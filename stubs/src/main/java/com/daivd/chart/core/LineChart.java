/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): a View that
 * keeps the ChartData it is given and draws each series as a plain polyline over a value grid, the
 * x labels under it; a tap picks the nearest label, tells the click listener and shows the mark.
 * Animation, zoom, legend and cross are settings that are only kept.
 */
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daivd.chart.component.ChartTitle;
import com.daivd.chart.component.Legend;
import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.listener.OnClickColumnListener;
import com.daivd.chart.matrix.MatrixHelper;
import com.daivd.chart.provider.LineProvider;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Each draw lays out chartRect beneath the optional chart name, then computeRange spans every
 * series value together with zero, widening a flat range by 1 so that yOf never divides by zero.
 * xOf puts label i at the centre of one of count equal slots, and yOf maps values linearly from
 * the bottom edge. Taps use the chartRect left by the last onDraw, so before the first draw they
 * fall through to View. On ACTION_UP the x offset is scaled into a slot and clamped to 0..count-1:
 * with a width of 400 and 4 labels, x = 250 past the left edge gives (int) (250 * 4 / 400) = 2.
 * That index goes to the click listener with the first series, and the redraw marks that series'
 * value there.
 */
public class LineChart extends View {
    private static final int GRID_LINES = 4;

    private final VerticalAxis leftVerticalAxis = new VerticalAxis();
    private final VerticalAxis rightVerticalAxis = new VerticalAxis();
    private final HorizontalAxis horizontalAxis = new HorizontalAxis();
    private final LineProvider provider = new LineProvider();
    private final ChartTitle chartTitle = new ChartTitle();
    private final Legend legend = new Legend();
    private final MatrixHelper matrixHelper = new MatrixHelper();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Rect chartRect = new Rect();
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private ChartData<LineData> chartData;
    private OnClickColumnListener<LineData> onClickColumnListener;
    private int lineModel;
    private boolean zoom;
    private boolean showChartName = true;
    private boolean showLegend = true;
    private boolean firstAnim = true;
    /** Label index picked by the last tap, -1 for none. */
    private int selected = -1;
    private double minValue;
    private double maxValue;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
    }

    public void setISShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public void setFirstAnim(boolean firstAnim) {
        this.firstAnim = firstAnim;
    }

    public void setChartData(ChartData<LineData> chartData) {
        this.chartData = chartData;
        selected = -1;
        invalidate();
    }

    public ChartData<LineData> getChartData() {
        return chartData;
    }

    /** No animation: the chart is simply drawn again. */
    public void startChartAnim(int duration) {
        invalidate();
    }

    public void setOnClickColumnListener(OnClickColumnListener<LineData> listener) {
        this.onClickColumnListener = listener;
    }

    public VerticalAxis getLeftVerticalAxis() {
        return leftVerticalAxis;
    }

    public VerticalAxis getRightVerticalAxis() {
        return rightVerticalAxis;
    }

    public HorizontalAxis getHorizontalAxis() {
        return horizontalAxis;
    }

    public LineProvider getProvider() {
        return provider;
    }

    public ChartTitle getChartTitle() {
        return chartTitle;
    }

    public Legend getLegend() {
        return legend;
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartData == null || chartData.getCharXDataList() == null) {
            return;
        }
        List<String> labels = chartData.getCharXDataList();
        int count = labels.size();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        float top = getPaddingTop() + 8 * density;
        if (showChartName && chartData.getChartName() != null) {
            setText(chartTitle.getFontStyle().getTextColor(), chartTitle.getFontStyle().getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            top += paint.getTextSize();
            canvas.drawText(chartData.getChartName(), getWidth() / 2f, top, paint);
            top += 8 * density;
        }
        chartRect.set((int) (getPaddingLeft() + 40 * density), (int) top,
                (int) (getWidth() - getPaddingRight() - 16 * density),
                (int) (getHeight() - getPaddingBottom() - textSize - 12 * density));
        if (chartRect.width() <= 0 || chartRect.height() <= 0) {
            return;
        }
        computeRange();

        // Value grid with its values on the left.
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= GRID_LINES; i++) {
            double value = minValue + (maxValue - minValue) * i / GRID_LINES;
            float y = yOf(value);
            if (leftVerticalAxis.isDrawGrid() && i > 0) {
                setLine(leftVerticalAxis.getGridStyle());
                canvas.drawLine(chartRect.left, y, chartRect.right, y, paint);
            }
            setText(leftVerticalAxis.getAxisStyle().getColor(), textSize);
            canvas.drawText(valueFormat.format(value), chartRect.left - 4 * density, y + textSize / 3, paint);
        }
        if (horizontalAxis.isDrawGrid()) {
            setLine(horizontalAxis.getGridStyle());
            for (int i = 0; i < count; i++) {
                canvas.drawLine(xOf(i, count), chartRect.top, xOf(i, count), chartRect.bottom, paint);
            }
        }
        setLine(leftVerticalAxis.getAxisStyle());
        canvas.drawLine(chartRect.left, chartRect.top, chartRect.left, chartRect.bottom, paint);
        setLine(horizontalAxis.getAxisStyle());
        canvas.drawLine(chartRect.left, chartRect.bottom, chartRect.right, chartRect.bottom, paint);

        // Each series as a polyline, a point at each value.
        List<LineData> series = chartData.getColumnDataList();
        if (series != null) {
            for (LineData line : series) {
                List<Double> values = line.getChartYDataList();
                if (values == null) {
                    continue;
                }
                int n = Math.min(count, values.size());
                path.reset();
                for (int i = 0; i < n; i++) {
                    if (i == 0) {
                        path.moveTo(xOf(i, count), yOf(values.get(i)));
                    } else {
                        path.lineTo(xOf(i, count), yOf(values.get(i)));
                    }
                }
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(line.getColor());
                canvas.drawPath(path, paint);
                if (provider.getPoint() != null) {
                    for (int i = 0; i < n; i++) {
                        paint.setColor(line.getColor());
                        provider.getPoint().drawPoint(canvas, xOf(i, count), yOf(values.get(i)), i, false, paint);
                    }
                }
            }
        }

        // The labels under the chart.
        setText(horizontalAxis.getAxisStyle().getColor(), textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            canvas.drawText(String.valueOf(labels.get(i)), xOf(i, count), chartRect.bottom + textSize + 4 * density, paint);
        }

        // The mark over the tapped value of the first series.
        if (provider.isOpenMark() && provider.getMarkView() != null && selected >= 0 && selected < count
                && series != null && !series.isEmpty()) {
            LineData line = series.get(0);
            List<Double> values = line.getChartYDataList();
            if (values != null && selected < values.size()) {
                double value = values.get(selected);
                provider.getMarkView().drawMark(canvas, xOf(selected, count), yOf(value), chartRect,
                        labels.get(selected) + "：" + valueFormat.format(value), line, selected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chartData == null || chartData.getCharXDataList() == null || chartData.getCharXDataList().isEmpty()
                || chartRect.width() <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int count = chartData.getCharXDataList().size();
            int index = (int) ((event.getX() - chartRect.left) * count / chartRect.width());
            selected = Math.max(0, Math.min(count - 1, index));
            List<LineData> series = chartData.getColumnDataList();
            if (onClickColumnListener != null && series != null && !series.isEmpty()) {
                onClickColumnListener.onClickColumn(series.get(0), selected);
            }
            invalidate();
            performClick();
        }
        return true;
    }

    private void computeRange() {
        minValue = 0;
        maxValue = 0;
        List<LineData> series = chartData.getColumnDataList();
        if (series != null) {
            for (LineData line : series) {
                if (line.getChartYDataList() == null) {
                    continue;
                }
                for (Double value : line.getChartYDataList()) {
                    minValue = Math.min(minValue, value);
                    maxValue = Math.max(maxValue, value);
                }
            }
        }
        if (maxValue <= minValue) {
            maxValue = minValue + 1;
        }
    }

    private float xOf(int index, int count) {
        return chartRect.left + chartRect.width() * (index + 0.5f) / count;
    }

    private float yOf(double value) {
        return (float) (chartRect.bottom - (value - minValue) / (maxValue - minValue) * chartRect.height());
    }

    private void setLine(LineStyle style) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(style.getWidth());
        paint.setColor(style.getColor());
        paint.setPathEffect(style.getEffect());
    }

    private void setText(int color, float size) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setTextSize(size);
    }
}
