/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): the
 * data of one chart: its name, the x labels and the series (value i of a series belongs to label i).
 */
package com.daivd.chart.data;

import java.util.List;

public class ChartData<T extends ColumnData> {
    private final String chartName;
    private final List<String> charXDataList;
    private final List<T> columnDataList;

    public ChartData(String chartName, List<String> charXDataList, List<T> columnDataList) {
        this.chartName = chartName;
        this.charXDataList = charXDataList;
        this.columnDataList = columnDataList;
    }

    public String getChartName() {
        return chartName;
    }

    public List<String> getCharXDataList() {
        return charXDataList;
    }

    public List<T> getColumnDataList() {
        return columnDataList;
    }
}
