// Stand-in for com.github.mikephil.charting.components.AxisBase (chart library, not served by Maven
// Central): range, grid and labels of one axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {

    private Float axisMaximum;
    private Float axisMinimum;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private float gridLineWidth = 1f;
    private float axisLineWidth = 1f;
    private boolean granularityEnabled = false;
    private ValueFormatter valueFormatter;

    /** The set maximum, or the data's when none is set. */
    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    /**
     * With no maximum set, this stub gives 0, whereas the library gives the maximum it computed
     * from the chart's data.
     */
    public float getAxisMaximum() {
        return axisMaximum != null ? axisMaximum : 0f;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum != null ? axisMinimum : 0f;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    /** When on, the labels are at least one unit apart. */
    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    /**
     * A formatter that was never set gives null here, unlike the library, which then supplies its
     * default axis formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
