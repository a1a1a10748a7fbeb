package com.fenmevio.fgtoolbox.mylibrary

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart as LibraryLineChart

/**
 * The app's chart view as the layouts name it: the chart library's line chart, whose
 * chartBitmap the report takes.
 */
class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LibraryLineChart(context, attrs, defStyleAttr)
