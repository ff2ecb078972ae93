/*
 * Plain stand-in for the SmartChart line chart library (a chart renderer, not rebuilt): the
 * horizontal (label) axis.
 */
package com.daivd.chart.component.axis;

public class HorizontalAxis extends BaseAxis {
}
