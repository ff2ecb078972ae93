/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): the
 * point shown beside a legend entry.
 */
package com.daivd.chart.provider.component.point;

public class LegendPoint extends Point {
}
