/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): one
 * series drawn as a line.
 */
package com.daivd.chart.data;

import java.util.List;

public class LineData extends ColumnData {

    public LineData(String name, String unit, int color, List<Double> chartYDataList) {
        super(name, unit, color, chartYDataList);
    }
}
