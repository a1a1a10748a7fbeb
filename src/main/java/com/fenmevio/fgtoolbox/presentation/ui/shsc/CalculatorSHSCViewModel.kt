/*
 * Loads a refrigerant by name, turns its saturation table into index-aligned pressure and
 * temperature lists in the chosen units, and derives two sets of ruler tick markers from them.
 * generateRangeData does the loading on the IO dispatcher. It stores the result in rulerRangeData
 * and currentFluid, then builds the markers and posts them to rulerMarkers, so observers receive
 * them asynchronously. indexForPressure reads the same rulerRangeData, so it reflects only the
 * latest finished load. The formatting helpers are independent of this state.
 */
package com.fenmevio.fgtoolbox.presentation.ui.shsc

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.model.Fluid
import com.fenmevio.fgtoolbox.presentation.ui.ruler.RefrigerantRulerRepository

import extensions.convertPressure
import extensions.convertToManometric
import extensions.fromKelvin
import extensions.fromKilopascal

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import kotlin.math.abs
import kotlin.math.round

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.Pressure
import model.RefrigerantRulerMarker
import model.RefrigerantRulerRangeData

class CalculatorSHSCViewModel(private val repository: RefrigerantRulerRepository) : ViewModel() {

    /**
     * Atmospheric pressure in kilopascal. In absolute mode it becomes the threshold below which
     * pressure markers are drawn red.
     */
    private val gaugeDiff = 101.325
    /**
     * Replaced as a whole by each load. Its pressure and temperature lists have equal length, and
     * the same index refers to the same data point in both.
     */
    var rulerRangeData: RefrigerantRulerRangeData =
        RefrigerantRulerRangeData()
    /**
     * Posted as a pair of (temperature markers, pressure markers), in that order.
     */
    val rulerMarkers = MutableLiveData<Pair<List<RefrigerantRulerMarker>, List<RefrigerantRulerMarker>>>()

    fun generateRangeData(chosenFluid: String, temperatureId: Int, pressureId: Int, isDewPoint: Boolean, isAbsolute: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Assigned off the main thread. Because currentFluid is lateinit, reading it
                // before the first load finishes throws UninitializedPropertyAccessException.
                currentFluid = repository.getFluid(chosenFluid)

                val rulerData = currentFluid.rulerData

                // Rows whose chosen saturation pressure (dew or bubble) equals zero are dropped
                // before both lists are mapped, so the two lists skip the same rows and stay
                // aligned.
                val dataPoints = rulerData.filter {
                    if (isDewPoint) {
                        it.dewPoint != BigDecimal.valueOf(0)
                    } else {
                        it.bubblePoint != BigDecimal.valueOf(0)
                    }
                }

                // Absolute mode converts the kilopascal value straight to the selected unit, while
                // gauge mode first passes it through convertToManometric.
                val pressuresInUnit = dataPoints.map {
                    if (isAbsolute) {
                        fromKilopascal(pressureId,
                            if (isDewPoint) it.dewPoint else it.bubblePoint
                        ).toDouble()
                    } else {
                        fromKilopascal(
                            pressureId,
                            convertToManometric(if (isDewPoint) it.dewPoint else it.bubblePoint)
                        ).toDouble()
                    }
                }
                val temperaturesInUnit = dataPoints.map { fromKelvin(temperatureId, it.temperature).toDouble() }

                rulerRangeData = RefrigerantRulerRangeData(
                    pressureData = pressuresInUnit,
                    temperatureData = temperaturesInUnit
                )

                // In gauge mode the limit is zero, so only negative pressures turn red. In
                // absolute mode it is gaugeDiff, converted by convertPressure between kilopascal
                // and the selected unit.
                val pressureRedLimit = convertPressure(
                    pressureId, Pressure.KILOPASCAL.id,
                    if (isAbsolute) gaugeDiff.toBigDecimal() else BigDecimal.valueOf(0)
                ).toDouble()

                // This still runs on the IO dispatcher, which is why generateRulerMarkers
                // publishes with postValue rather than setValue.
                generateRulerMarkers(pressureRedLimit)
            }
        }
    }

    /**
     * Formats with at most two fraction digits and a dot as separator. K and °C values are
     * formatted as given, and any unit other than the three listed yields "0".
     */
    fun formattedDecimalForValueSelectedUnit(value: Double, unit: String): String {
        val formatter = DecimalFormat("0.##")
        val decimalSymbols = DecimalFormatSymbols()
        decimalSymbols.decimalSeparator = '.'
        formatter.decimalFormatSymbols = decimalSymbols

        return when (unit) {
            "K" -> formatter.format(value)
            "°C" -> formatter.format(value)
            "°F" -> formatter.format(value / 1.8)
            else -> formatter.format(0L)
        }
    }

    /**
     * Same formatting without unit handling: 3.14159 gives "3.14" and 2.0 gives "2", with a dot
     * whatever the device locale.
     */
    fun formattedDecimalForValue(value: Double): String {
        val formatter = DecimalFormat("0.##")
        val decimalSymbols = DecimalFormatSymbols()
        decimalSymbols.decimalSeparator = '.'
        formatter.decimalFormatSymbols = decimalSymbols

        return formatter.format(value)
    }

    /**
     * Maps a pressure in the selected unit to the nearest data-point index, which also indexes
     * temperatureData.
     */
    fun indexForPressure(pressure: Double): Int {
        return indexForValue(pressure, rulerRangeData.pressureData)
    }

    /**
     * Values at or below the first element return 0, and values at or above the last return
     * lastIndex. Otherwise a linear scan keeps the index with the smallest absolute difference,
     * taking the earlier index on ties. For [1.0, 2.0, 3.0] and 2.4 it returns 1 (difference 0.4
     * against 0.6). An empty list returns 0.
     */
    private fun indexForValue(value: Double, rangeData: List<Double>): Int {
        if (rangeData.firstOrNull()?.let { value <= it } == true) {
            return 0
        } else if (rangeData.lastOrNull()?.let { value >= it } == true) {
            return rangeData.lastIndex
        }

        var closestIndex: Int? = null

        rangeData.forEachIndexed { index, pressure ->
            closestIndex?.let {
                val closestDiff = abs(value - rangeData[it])
                if (abs(value - pressure) < closestDiff) {
                    closestIndex = index
                }
            } ?: run {
                closestIndex = index
            }
        }

        return closestIndex ?: 0
    }

    /**
     * Both marker sets share totalSize and pointSize, so the same index lands at the same offset
     * on each side. Only the pressure side gets a red limit.
     */
    private fun generateRulerMarkers(pressureRedLimit: Double) {

        val pressureMarkers = getRulerMarkers(
            alignment = RefrigerantRulerMarker.Alignment.LEFT,
            rangeData = rulerRangeData.pressureData,
            totalSize = rulerRangeData.totalSize(),
            pointSize = rulerRangeData.pointSize(),
            pressureRedLimit
        )

        val temperatureMarkers = getRulerMarkers(
            alignment = RefrigerantRulerMarker.Alignment.RIGHT,
            rangeData = rulerRangeData.temperatureData,
            totalSize = rulerRangeData.totalSize(),
            pointSize = rulerRangeData.pointSize()
        )

        rulerMarkers.postValue(Pair(temperatureMarkers, pressureMarkers))
    }

    /**
     * Returns markers ordered from the largest whole value down, each placed at totalSize - index
     * * pointSize.
     */
    private fun getRulerMarkers(alignment: RefrigerantRulerMarker.Alignment, rangeData: List<Double>, totalSize: Double, pointSize: Double, pressureRedLimit: Double? = null): List<RefrigerantRulerMarker> {

        var previousMarker: RefrigerantRulerMarker? = null

        val dataPointsWithoutDecimals = mutableMapOf<Int, Int>()

        // keep, for every whole value, the index of the data point closest to it
        rangeData.forEachIndexed { index, rawValue ->

            val nearest = round(rawValue).toInt()

            dataPointsWithoutDecimals[nearest]?.let { existingValue ->

                val rangeValue = rangeData[existingValue]
                // Example: 4.8 at index 0 and 5.1 at index 1 both round to 5. Their differences
                // are 0.2 and 0.1, so index 1 is kept.
                val previousDiff = abs(nearest - rangeValue)
                val newDiff = abs(nearest - rawValue)

                if (newDiff < previousDiff) {
                    dataPointsWithoutDecimals[nearest] = index
                }
            } ?: run {
                dataPointsWithoutDecimals[nearest] = index
            }
        }

        val scale = 2.0
        // Evaluates to 28.0, the least gap between two labeled markers. A label candidate closer
        // than this to the previous label becomes an unlabeled MEDIUM marker.
        val minOffsetBetweenIdenticalMarkers = (11 + 3.0) * scale
        val minOffsetBetweenSmallMarkers = 3.0

        val markers = mutableListOf<RefrigerantRulerMarker>()
        val filteredKeysSet = dataPointsWithoutDecimals.keys.sortedDescending()

        for (pressure in filteredKeysSet) {
            val index = dataPointsWithoutDecimals[pressure] ?: continue
            val value = pressure.toDouble()
            val offset = totalSize - index * pointSize
            var markerSize = markerSize(value)

            // large markers, and small values with enough room, are label candidates
            val canShowLargeLabel = if (markerSize == RefrigerantRulerMarker.Size.LARGE) {
                true
            } else if (value < 10.0) {
                val lastMarker = markers.lastOrNull()
                // Below 10, a non-LARGE value is a candidate only if it sits more than 6.0 past
                // the last marker. The first marker of a list cannot qualify this way.
                lastMarker != null && lastMarker.position + 3.0 * scale < offset
            } else {
                false
            }

            // a label is only shown when it doesn't overlap the previous label
            val canShowLabel = if (canShowLargeLabel) {
                if (previousMarker == null || previousMarker.position + minOffsetBetweenIdenticalMarkers <= offset) {
                    true
                } else {
                    markerSize = RefrigerantRulerMarker.Size.MEDIUM
                    false
                }
            } else {
                false
            }

            // An unlabeled MEDIUM or LARGE marker that directly follows another non-SMALL marker
            // is reduced to SMALL.
            if (markerSize != RefrigerantRulerMarker.Size.SMALL && !canShowLabel) {
                val lastMarker = markers.lastOrNull()
                if (lastMarker != null && lastMarker.markerSize != RefrigerantRulerMarker.Size.SMALL) {
                    markerSize = RefrigerantRulerMarker.Size.SMALL
                }
            }

            // skip markers too close to the previous one, except for the last value
            val lastMarker = markers.lastOrNull()
            if (lastMarker != null && lastMarker.position + minOffsetBetweenSmallMarkers > offset &&
                (!canShowLabel || lastMarker.shouldShowLabel)
            ) {
                // The last key, the smallest value, is kept even when crowded.
                if (filteredKeysSet.lastOrNull() != pressure) {
                    continue
                }
            }

            // The gray comes from app resources through repository.context.
            val color = if (pressureRedLimit != null && value < pressureRedLimit) {
                Color.RED
            } else {
                ContextCompat.getColor(repository.context, R.color.gray_new)
            }

            val currentMarker = RefrigerantRulerMarker(markerSize, value, alignment, offset, canShowLabel, color)

            if (canShowLabel) {
                // an unlabeled marker right before a label is shrunk
                if (lastMarker != null && !lastMarker.shouldShowLabel && lastMarker.markerSize != RefrigerantRulerMarker.Size.SMALL) {
                    // The same object is removed, changed and appended again, so its place in the
                    // list does not move. previousMarker then tracks the newest labeled marker for
                    // the 28.0 gap check.
                    markers.removeAt(markers.lastIndex)
                    lastMarker.markerSize = RefrigerantRulerMarker.Size.SMALL
                    markers.add(lastMarker)
                }
                previousMarker = currentMarker
            }
            markers.add(currentMarker)
        }

        return markers
    }

    /**
     * Multiples of 10 are LARGE and other multiples of 5 are MEDIUM: 20 gives LARGE, 15 MEDIUM and
     * 7 SMALL.
     */
    private fun markerSize(pressure: Double): RefrigerantRulerMarker.Size {
        return when {
            pressure % 10 == 0.0 -> RefrigerantRulerMarker.Size.LARGE
            pressure % 5 == 0.0 -> RefrigerantRulerMarker.Size.MEDIUM
            pressure % 1 == 0.0 -> RefrigerantRulerMarker.Size.SMALL
            else -> RefrigerantRulerMarker.Size.SMALL
        }
    }

    lateinit var currentFluid: Fluid

    /**
     * Builds the view model with the given repository and casts it to the requested type T without
     * a check.
     */
    class CalculatorSHSCViewModelFactory(private val rulerRepository: RefrigerantRulerRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CalculatorSHSCViewModel(rulerRepository) as T
        }
    }
}
