/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): one
 * series of values with its name, unit and colour.
 */
package com.daivd.chart.data;

import java.util.List;

public class ColumnData {
    private final String name;
    private final String unit;
    private final int color;
    private final List<Double> chartYDataList;

    public ColumnData(String name, String unit, int color, List<Double> chartYDataList) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.chartYDataList = chartYDataList;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getColor() {
        return color;
    }

    public List<Double> getChartYDataList() {
        return chartYDataList;
    }
}
