/*
 * Tests the ruler view model without the screen. On real fluid data, it checks the temperature and
 * pressure markers that generateRangeData builds: their colours, sizes, labels and label spacing.
 * On a hand-made 100-row range set straight into rulerRangeData, it checks value-to-row lookup and
 * the mapping between scroll position and row. Markers arrive asynchronously, so the first test
 * idles the main looper until rulerMarkers has a value.
 */
package com.fenmevio.fgtoolbox.ruler

import android.graphics.Color
import android.os.Looper
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.presentation.ui.ruler.RefrigerantRulerRepository
import com.fenmevio.fgtoolbox.presentation.ui.ruler.RefrigerantRulerViewModel
import kotlin.math.abs
import model.Pressure
import model.RefrigerantRulerMarker.Size
import model.RefrigerantRulerRangeData
import model.Temperature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ruler's rules: marker sizes and colours, index lookup, scroll position ↔ row. */
@RunWith(RobolectricTestRunner::class)
class RulerViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each call builds a new view model, so the gauge and absolute passes share no loaded data.
     */
    private fun viewModel() = RefrigerantRulerViewModel(RefrigerantRulerRepository(context))

    @Test
    fun markerSizesLabelsAndRedLimit() {
        val fluid = context.resources.getStringArray(R.array.rulerFluids)[0]
        // gauge: below 0 is red; absolute: below one atmosphere (here in psi) is red
        for ((unit, absolute, limit) in listOf(Triple(Pressure.KILOPASCAL, false, 0.0),
                Triple(Pressure.PSI, true, 101.325 / 6.895))) {
            val vm = viewModel()
            // Loads the first rulerFluids entry in °C with the pass's pressure unit, a true flag
            // and the pass's absolute setting.
            vm.generateRangeData(fluid, Temperature.CELCIUS.id, unit.id, true, absolute)
            // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s; once the markers are there
            // the remaining rounds do nothing.
            repeat(500) { if (vm.rulerMarkers.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            val (temperatures, pressures) = vm.rulerMarkers.value!!

            assertTrue(pressures.any { it.color == Color.RED } && pressures.any { it.color != Color.RED })
            // A marker is red exactly when its value is under the limit: in absolute psi the limit
            // is about 14.70, so 14 is red and 15 is not.
            for (m in pressures) assertEquals("${m.value} $unit", m.value < limit, m.color == Color.RED)
            assertTrue(temperatures.none { it.color == Color.RED })
            for (m in temperatures + pressures) {
                // Large markers fall only on multiples of 10; medium ones on multiples of 5 or any
                // value under 10; labels on multiples of 10 or values under 10.
                if (m.markerSize == Size.LARGE) assertEquals(0.0, m.value % 10, 0.0)
                if (m.markerSize == Size.MEDIUM) assertTrue(m.value % 5 == 0.0 || m.value < 10)
                if (m.shouldShowLabel) assertTrue(m.value % 10 == 0.0 || m.value < 10)
            }
            for (markers in listOf(temperatures, pressures)) {
                val labelled = markers.filter { it.shouldShowLabel }
                assertTrue(labelled.size > 1)
                // Neighbouring labels on each scale must be at least 28 position units apart.
                labelled.zipWithNext { a, b -> assertTrue(b.position - a.position >= 28) }
            }
        }
    }

    @Test
    fun indexLookupAndScrollPosition() {
        val vm = viewModel()
        // 100 rows: temperature = row, pressure = 10 × row; 100 rows / 20 × 5 px = a 25 px ruler
        vm.rulerRangeData = RefrigerantRulerRangeData(List(100) { 10.0 * it }, List(100) { it.toDouble() })

        // The lookup clamps to rows 0..99 and takes the nearest row; at a tie it goes down, so
        // 41.6 gives 42 but 41.5 gives 41.
        assertEquals(0, vm.indexForTemperature(-40.0))
        assertEquals(0, vm.indexForTemperature(0.0))
        assertEquals(99, vm.indexForTemperature(99.0))
        assertEquals(99, vm.indexForTemperature(500.0))
        assertEquals(42, vm.indexForTemperature(41.6))
        assertEquals(41, vm.indexForTemperature(41.5))
        assertEquals(0, vm.indexForPressure(-1.0))
        // Pressure is 10 × row, so 297 is nearest 300, which is row 30.
        assertEquals(30, vm.indexForPressure(297.0))
        assertEquals(99, vm.indexForPressure(5000.0))

        // row 0 at the ruler's bottom, rows climb by 1/4 px; a position reads back its own pixel's rows
        assertEquals(25, vm.scrollPositionForIndex(0))
        // Positions count from the top: the last row, 99, is at 0 and row 0 is at 25, about four
        // rows per pixel.
        assertEquals(0, vm.scrollPositionForIndex(99))
        for (row in 0 until 100) {
            vm.currentRulerPosition = vm.scrollPositionForIndex(row)
            val read = vm.temperatureForCurrentPosition()
            // A pixel spans about four rows, so the row read back may differ from the one scrolled
            // to by up to 4; the pressure read is exactly that row's, 10 × the temperature.
            assertTrue("row $row read $read", abs(read - row) <= 4)
            assertEquals(10 * read, vm.pressureForCurrentPosition(), 0.0)
        }
        // Positions outside 0..25 clamp: 0 and below read row 99, while 25 and above read row 0.
        for ((position, row) in listOf(-10 to 99, 0 to 99, 25 to 0, 1000 to 0)) {
            vm.currentRulerPosition = position
            assertEquals(row.toDouble(), vm.temperatureForCurrentPosition(), 0.0)
        }
    }
}
