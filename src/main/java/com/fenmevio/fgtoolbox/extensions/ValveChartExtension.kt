/*
 * Draws a valve capacity curve on a LineChart, with opening percentage on the x axis and capacity
 * on the y axis. setupValveChart configures the chart, hides touch, legend and the right axis,
 * sizes both axes and then calls setData, which builds a three-point line from the origin to full
 * opening and on to the actual operating point. One rule drives the axis limits and colours:
 * whether the opening is over 100%. When it is, the last segment and point get a separate colour.
 */
package com.fenmevio.fgtoolbox.extensions

import android.content.Context
import android.graphics.Color
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.mylibrary.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.util.ArrayList
import model.ValveResult

fun setupValveChart(
    context: Context,
    chart: LineChart,
    selectedValveCapacity: Float,
    valveResult: ValveResult
) {
    chart.description.isEnabled = false
    chart.setTouchEnabled(false)
    chart.isDragEnabled = false
    chart.setScaleEnabled(true)
    chart.setDrawGridBackground(false)
    chart.isHighlightPerDragEnabled = true
    chart.legend.isEnabled = false

    // y-axis
    chart.axisLeft.apply {
        textColor = Color.BLACK
        // Gives the y axis 25% headroom over the larger of the two plotted capacities (see
        // getLeftAxisMaximum).
        axisMaximum = getLeftAxisMaximum(selectedValveCapacity, valveResult)
        axisMinimum = 0F
        gridLineWidth = 1F
        setDrawGridLines(true)
        axisLineWidth = 2F
        setGranularityEnabled(true)
    }

    chart.axisRight.isEnabled = false

    // x-axis
    val xAxis = chart.xAxis
    xAxis.apply {
        textColor = Color.BLACK
        // The x axis spans 0 to 125%, or further when the opening goes past 100%, so the operating
        // point is never clipped.
        axisMaximum = getAxisMaximum(valveResult)
        axisMinimum = 0F
        setDrawGridLines(true)
        gridLineWidth = 1F
        setDrawAxisLine(true)
    }

    val formatX = DecimalFormat("#%") // format the number
    // x values are percentages from 0 to 100
    val formatterX = object : ValueFormatter() {
        // Axis values are plain percentages, so they are divided by 100 before the "#%" pattern
        // multiplies back, e.g. 50 becomes 0.5 and shows as "50%".
        override fun getFormattedValue(value: Float): String {
            var result = value
            result /= 100.0f
            return formatX.format(result)
        }
    }
    chart.data?.setValueFormatter(formatterX)
    xAxis.valueFormatter = formatterX
    xAxis.axisLineWidth = 2f

    xAxis.position = XAxis.XAxisPosition.BOTTOM

    // Runs after the axes are set up and replaces any data the chart already held.
    setData(context, valveResult, selectedValveCapacity, chart)
}

/**
 * An opening above 100% means the selected capacity needs more than the valve's full opening.
 */
private fun isValveCapacityExceeded(valveResult: ValveResult) =
    valveResult.percentageOpeningValue > 100

/**
 * MPAndroidChart colours each line segment by index, so in the exceeded case the first segment (0%
 * to 100%) is green and the second (100% to the actual opening) uses the exceeded colour. With one
 * colour, every segment is green.
 */
private fun getArrayLineColor(valveResult: ValveResult) =
    if (isValveCapacityExceeded(valveResult)) {
        intArrayOf(
            R.color.colorGreenNew,
            R.color.exceededLineColor
        )
    } else {
        intArrayOf(
            R.color.colorGreenNew,
        )
    }

/**
 * Circle colours follow entry order (min, max, actual), so only the actual point is marked as
 * exceeded.
 */
private fun getArrayCircleColor(valveResult: ValveResult) =
    if (isValveCapacityExceeded(valveResult)) {
        intArrayOf(
            R.color.colorGreenNew,
            R.color.colorGreenNew,
            R.color.exceededLineColor
        )
    } else {
        intArrayOf(
            R.color.colorGreenNew,
        )
    }

/**
 * In the exceeded case the selected capacity is the highest y value, so it sets the scale. For
 * example, a selected capacity of 12 gives 15. Otherwise the maximum capacity does, so 8 gives 10.
 */
private fun getLeftAxisMaximum(selectedValveCapacity: Float, valveResult: ValveResult) =
    if (isValveCapacityExceeded(valveResult)) {
        selectedValveCapacity * 1.25F
    } else {
        (valveResult.maximumCapacity * 1.25F).toFloat()
    }

/**
 * For example, an opening of 120% gives an x maximum of 150. Otherwise the axis is fixed at 125.
 */
private fun getAxisMaximum(valveResult: ValveResult) =
    if (isValveCapacityExceeded(valveResult)) {
        (valveResult.percentageOpeningValue * 1.25F).toFloat()
    } else {
        125F
    }

private fun setData(
    context: Context,
    valveResult: ValveResult,
    selectedValveCapacity: Float,
    chart: LineChart
) {
    // Entry order matters: the colour arrays above are indexed against min, max and actual in this
    // order.
    val values = ArrayList<Entry>()
    val min = Entry(
        0f,
        0f
    )
    val max = Entry(
        100f,
        valveResult.maximumCapacity.toFloat()
    )
    // The operating point plots the selected capacity at the computed opening percentage.
    val actual = Entry(
        valveResult.percentageOpeningValue.toFloat(),
        selectedValveCapacity
    )
    values.add(min)
    values.add(max)
    values.add(actual)

    // create a dataset
    val dataSet = LineDataSet(values, "")
    // The arrays hold colour resource ids, which the context-taking overloads resolve to colour
    // values.
    dataSet.setColors(getArrayLineColor(valveResult), context)
    dataSet.setCircleColors(
        getArrayCircleColor(valveResult),
        context
    )

    dataSet.axisDependency = YAxis.AxisDependency.LEFT
    dataSet.lineWidth = 2.5f
    dataSet.circleRadius = 4f

    dataSet.setDrawCircleHole(false)

    // create a data object with the data sets
    val data = LineData(dataSet)
    data.setValueTextColor(Color.BLACK)
    data.setValueTextSize(10f)

    // show values with two decimals
    val formatter = DecimalFormat("#.00")
    // Point labels use two decimals, e.g. 12.5 shows as "12.50".
    data.setValueFormatter(object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return formatter.format(value)
        }
    })

    // set data
    chart.data = data
}
