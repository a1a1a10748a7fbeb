/*
 * Builds the data behind a two-sided refrigerant ruler, with pressures on one side and saturation
 * temperatures on the other. generateRangeData loads a fluid on the IO dispatcher and turns its
 * dew-point or bubble-point rows into parallel pressure and temperature lists in the chosen units.
 * It stores these lists in rulerRangeData and posts tick markers for both sides through
 * rulerMarkers. The view then maps its scroll offset to a row index and reads the pressure and
 * temperature for that row, or goes the other way with indexForValue and scrollPositionForIndex.
 * Until rulerRangeData is filled, the current-position lookups return 0.0.
 */
package com.fenmevio.fgtoolbox.presentation.ui.ruler

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.model.Fluid

import extensions.convertPressure
import extensions.convertToManometric
import extensions.fromKelvin
import extensions.fromKilopascal

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.Pressure
import model.RefrigerantRulerMarker
import model.RefrigerantRulerRangeData

class RefrigerantRulerViewModel(private val repository: RefrigerantRulerRepository) : ViewModel() {

    /**
     * Standard atmospheric pressure in kilopascals. In absolute mode it becomes the red limit, so
     * pressure ticks below atmospheric pressure are drawn red.
     */
    private val gaugeDiff: Double = 101.325

    /**
     * Assigned only inside the coroutine in generateRangeData, so reading it earlier throws;
     * isFluidInitialized lets callers check first.
     */
    lateinit var currentFluid: Fluid
    /**
     * Index i of pressureData and index i of temperatureData come from the same ruler row, so one
     * index addresses both lists.
     */
    var rulerRangeData = RefrigerantRulerRangeData()
    /**
     * Scroll offset written by the caller and read by pressureForCurrentPosition and
     * temperatureForCurrentPosition.
     */
    var currentRulerPosition = 0
    /**
     * The first list holds the temperature markers and the second the pressure markers, matching
     * the order in generateRulerMarkers.
     */
    val rulerMarkers =
        MutableLiveData<Pair<List<RefrigerantRulerMarker>, List<RefrigerantRulerMarker>>>()

    fun isFluidInitialized(): Boolean = ::currentFluid.isInitialized

    fun generateRangeData(
        chosenFluid: String,
        temperatureId: Int,
        pressureId: Int,
        isDewPoint: Boolean,
        isAbsolute: Boolean
    ) {
        // All the work, including marker generation, runs on the IO dispatcher inside
        // viewModelScope, which is why the markers are published with postValue.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                currentFluid = repository.getFluid(chosenFluid)
                // Rows whose selected pressure is zero are dropped before either list is built, so
                // both lists come from the same rows and stay aligned.
                val rulerData = currentFluid.rulerData.filter {
                    (isDewPoint && (it.dewPoint != BigDecimal.valueOf(0))) ||
                            (!isDewPoint && (it.bubblePoint != BigDecimal.valueOf(0)))
                }
                val pressures: List<Double> = rulerData.map {
                    val base = if (isDewPoint) {
                        it.dewPoint
                    } else {
                        it.bubblePoint
                    }
                    val pressureKpa = if (isAbsolute) {
                        base
                    } else {
                        convertToManometric(base)
                    }
                    val selectedUnit = if (isAbsolute) {
                        fromKilopascal(pressureId, pressureKpa)
                    } else {
                        fromKilopascal(pressureId, pressureKpa)
                    }

                    return@map selectedUnit.toDouble()
                }

                // Temperatures are converted from kelvin into the chosen unit, in the same row
                // order as the pressures.
                val temperaturesInUnits =
                    rulerData.map { fromKelvin(temperatureId, it.temperature).toDouble() }
                rulerRangeData =
                    RefrigerantRulerRangeData(pressures, temperaturesInUnits)
                // The red limit is atmospheric pressure in absolute mode and zero in gauge mode,
                // passed through convertPressure with the selected and kilopascal unit ids so it
                // can be compared with the pressure ticks.
                val currentPressureRedLimit = convertPressure(pressureId,
                    Pressure.KILOPASCAL.id,
                    if (isAbsolute) {
                        BigDecimal(gaugeDiff.toString())
                    } else {
                        BigDecimal.valueOf(0)
                    }
                )


                generateRulerMarkers(currentPressureRedLimit.toDouble())
            }
        }
    }

    fun fluidFromReference(reference: String): Fluid {
        return repository.getFluid(reference)
    }


    /**
     *  Forms lists of markers that we draw on ruler for pressures and temperatures
     *
     *  This function calculates positions of markers on ruler and passes it via LiveData as Pair<Temperature Markers, Pressure Markers>
     */
    private fun generateRulerMarkers(pressureRedLimit: Double) {

        // Calculate marker positions for left part of the ruler - pressures
        val pressureMarkers = getRulerMarkers(
            RefrigerantRulerMarker.Alignment.LEFT,
            rulerRangeData.pressureData,
            rulerRangeData.totalSize(),
            rulerRangeData.pointSize(),
            pressureRedLimit
        )

        // Calculate marker positions for right part of the ruler - temperatures
        val temperatureMarkers = getRulerMarkers(
            RefrigerantRulerMarker.Alignment.RIGHT,
            rulerRangeData.temperatureData,
            rulerRangeData.totalSize(),
            rulerRangeData.pointSize()
        )

        // Temperature markers come first and pressure markers second, as consumers of rulerMarkers
        // expect.
        rulerMarkers.postValue(Pair(temperatureMarkers, pressureMarkers))
    }

    private fun getRulerMarkers(
        alignment: RefrigerantRulerMarker.Alignment,
        data: List<Double>,
        totalSize: Double,
        pointSize: Double,
        redLimiteValue: Double? = null
    ): List<RefrigerantRulerMarker> {

        // Filter valid marker values and avoid duplicates by storing in the Map
        // <Rounded values, Original indices>
        val validRulerTicksMap = mutableMapOf<Int, Int>()
        // Each value is rounded to an integer tick, and the row closest to that integer wins. For
        // example, rows [9.8, 10.1, 10.4] all round to 10: index 0 is stored first (distance 0.2),
        // index 1 replaces it (0.1 < 0.2), and index 2 (0.4) does not, so tick 10 uses index 1.
        data.forEachIndexed { index, number ->
            val value = Math.rint(number).toInt()
            // Find initial index
            val startingValue = validRulerTicksMap[value]
            if (startingValue != null) {
                // Check if there is some value that suits our ruler marker better than previous
                val startingValueMatch = data[startingValue]
                val valueDouble = value.toDouble()
                if ((abs(valueDouble - number)) < (abs((valueDouble - startingValueMatch)))) {
                    // Number is better than previous one
                    validRulerTicksMap[value] = index
                }
            } else {
                validRulerTicksMap[value] = index
            }
        }

        val markerHeight = 3.0
        val markerLabelHeight = 11
        // Scale applied to marker spacing distances
        val markerSpacingScale = 2
        // (11 + 3) * 2 = 28 is the minimum distance kept between two labelled markers.
        val markerLabelHeightWithPadding = (markerLabelHeight + markerHeight) * markerSpacingScale

        val markers = mutableListOf<RefrigerantRulerMarker>()
        var lastMarkerWithLabel: RefrigerantRulerMarker? = null

        val keys = validRulerTicksMap.keys.sortedDescending()
        keys.forEach {

            val tickValue = it

            validRulerTicksMap[tickValue]?.let { index ->
                val markerValue = tickValue.toDouble()
                // Row 0 sits at totalSize, and each later row is pointSize lower. For example,
                // with totalSize 100 and pointSize 2, index 5 gives 90.
                val yPosition =
                    totalSize - (index * pointSize)
                var markerSize = markerSize(tickValue.toDouble())

                // Every LARGE tick is a label candidate. A tick below 10 is also a candidate when
                // the previous marker's position plus 6 (3 * 2) is less than yPosition.
                var shouldShowLabelCandidate =
                    markerSize == RefrigerantRulerMarker.Size.LARGE ||
                            (tickValue < 10 && (markers.lastOrNull()?.let { previousMarker ->
                                previousMarker.position + markerHeight * markerSpacingScale < yPosition
                            } == true))

                if (shouldShowLabelCandidate) {
                    if (lastMarkerWithLabel != null) {
                        // A candidate within 28 of the last labelled marker loses its label and is
                        // shown as MEDIUM.
                        if (lastMarkerWithLabel!!.position + markerLabelHeightWithPadding > yPosition) {
                            markerSize = RefrigerantRulerMarker.Size.MEDIUM
                            shouldShowLabelCandidate = false
                        }
                    }
                }

                // An unlabelled MEDIUM or LARGE tick right after another non-small marker is
                // reduced to SMALL, so two larger unlabelled ticks never sit next to each other.
                if (markerSize != RefrigerantRulerMarker.Size.SMALL && !shouldShowLabelCandidate) {
                    val lastMarker = markers.lastOrNull()
                    if (lastMarker != null) {
                        if (lastMarker.markerSize != RefrigerantRulerMarker.Size.SMALL) {
                            markerSize = RefrigerantRulerMarker.Size.SMALL
                        }
                    }
                }
                // Skip markers too close to the previous one, except the last tick
                markers.lastOrNull()?.let { lastMarker ->
                    if (lastMarker.position + markerHeight > yPosition &&
                        (!shouldShowLabelCandidate || lastMarker.shouldShowLabel)
                    ) {
                        if (keys.lastOrNull() != tickValue) {
                            // Acts as a continue: only this tick is dropped, and iteration goes on
                            // with the next key.
                            return@forEach
                        }
                    }
                }

                // Only the pressure side passes a limit. Temperature ticks are always gray, and
                // pressure ticks are red when their value is below the limit.
                val markerColor = redLimiteValue?.let { limit ->
                    if (markerValue < limit) Color.RED else
                        ContextCompat.getColor(repository.context, R.color.gray_new)
                } ?: run {
                    ContextCompat.getColor(repository.context, R.color.gray_new)
                }

                val marker = RefrigerantRulerMarker(
                    markerSize,
                    markerValue,
                    alignment,
                    yPosition,
                    shouldShowLabelCandidate,
                    markerColor
                )

                if (shouldShowLabelCandidate) {
                    lastMarkerWithLabel = marker
                    // When a labelled marker is added, the unlabelled non-small marker just before
                    // it is shrunk to SMALL. Its markerSize is changed in place, and it is removed
                    // and re-added so it stays last before the new marker.
                    markers.lastOrNull()?.let { lastMarker ->
                        if (!lastMarker.shouldShowLabel && lastMarker.markerSize != RefrigerantRulerMarker.Size.SMALL) {
                            markers.removeAt(markers.size - 1)
                            lastMarker.markerSize = RefrigerantRulerMarker.Size.SMALL
                            markers.add(lastMarker)
                        }
                    }
                }

                markers.add(marker)
            }
        }

        return markers
    }

    /**
     * Formats with at most two decimals and always uses '.' as the separator, whatever the locale;
     * for example, 3.5 gives "3.5" and 4.0 gives "4".
     */
    fun formattedDecimalForValue(value: Double): String {
        val decimalFormat = DecimalFormat("0.##")
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'

        decimalFormat.decimalFormatSymbols = symbols
        return decimalFormat.format(value)
    }

    fun indexForTemperature(temperature: Double): Int {
        return indexForValue(temperature, rulerRangeData.temperatureData)
    }

    fun indexForPressure(pressure: Double): Int {
        return indexForValue(pressure, rulerRangeData.pressureData)
    }

    /**
     * Returns 0 when the value is at or below the first element and the last index when it is at
     * or above the last element. Otherwise a linear scan keeps the nearest element, and ties keep
     * the earlier index because the comparison is strict. For example, with [0, 10, 20] and value
     * 14, index 1 wins (distance 4 versus 6). An empty list yields 0.
     */
    private fun indexForValue(value: Double, rangeData: List<Double>): Int {

        if (rangeData.firstOrNull()?.let { value <= it } == true) {
            return 0
        } else if (rangeData.lastOrNull()?.let { value >= it } == true) {
            return rangeData.size - 1
        }

        var resultIndex: Int? = null

        rangeData.forEachIndexed { index, dataValue ->

            resultIndex =
                resultIndex?.let { bestMatchIndex ->
                    val previousValue = rangeData[bestMatchIndex]

                    val resultSnap = abs(value - dataValue) < abs(value - previousValue)
                    if (resultSnap)
                        index
                    else
                        bestMatchIndex
                }
                    ?: index

        }

        return resultIndex ?: 0
    }


    fun pressureForCurrentPosition(): Double {

        val index = indexForYScrollPosition(currentRulerPosition)
        // The index is computed before the emptiness check, but it is used only when the list has
        // data.
        if (rulerRangeData.pressureData.isEmpty())
            return 0.0
        return rulerRangeData.pressureData[index]
    }

    fun temperatureForCurrentPosition(): Double {

        val index = indexForYScrollPosition(currentRulerPosition)
        if (rulerRangeData.temperatureData.isEmpty())
            return 0.0
        return rulerRangeData.temperatureData[index]
    }

    fun scrollPositionForIndex(index: Int): Int {
        // Inverse of the marker y formula, scaled by androidMultiplier. For example, with
        // totalSize 100 and pointSize 2, index 5 gives (100 - 10) * androidMultiplier.
        return ((rulerRangeData.totalSize() * RefrigerantRulerMarker.androidMultiplier) - (rulerRangeData.pointSize() * index * RefrigerantRulerMarker.androidMultiplier)).toInt()
    }

    private fun indexForYScrollPosition(yScrollPosition: Int): Int {
        // The distance from the bottom of the range is divided by the scaled row height and
        // truncated toward zero, then reduced by one. The result is clamped to the pressureData
        // index range, which also fits temperatureData because both lists have the same length.
        var result =
            (((rulerRangeData.totalSize() * RefrigerantRulerMarker.androidMultiplier) - yScrollPosition) / (rulerRangeData.pointSize() * RefrigerantRulerMarker.androidMultiplier)).toInt()

        result -= 1
        if (result < 0) {
            result = 0
        } else if (result >= rulerRangeData.pressureData.size) {
            result = rulerRangeData.pressureData.size - 1
        }

        return result
    }

    /**
     * For example, 20 gives LARGE, 15 gives MEDIUM and 7 gives SMALL. Negative values work too,
     * because -20.0 % 10 is -0.0, which compares equal to 0.0.
     */
    private fun markerSize(value: Double): RefrigerantRulerMarker.Size {
        return when {
            value % 10 == 0.0 -> RefrigerantRulerMarker.Size.LARGE
            value % 5 == 0.0 -> RefrigerantRulerMarker.Size.MEDIUM
            value % 1 == 0.0 -> RefrigerantRulerMarker.Size.SMALL
            else -> RefrigerantRulerMarker.Size.SMALL
        }
    }

    class RefrigerantRulerModelFactory(private val rulerRepository: RefrigerantRulerRepository) :
        ViewModelProvider.Factory {
        /**
         * Each call builds a new view model around the shared repository, whatever modelClass is
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RefrigerantRulerViewModel(rulerRepository) as T
    }
}
