/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): told
 * which series and which label index a tap on the chart picked.
 */
package com.daivd.chart.listener;

public interface OnClickColumnListener<C> {
    void onClickColumn(C c, int position);
}
