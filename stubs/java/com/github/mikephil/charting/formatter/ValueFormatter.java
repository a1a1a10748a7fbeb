// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (chart library, not served by
// Maven Central): turns a plotted value into the text drawn for it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
