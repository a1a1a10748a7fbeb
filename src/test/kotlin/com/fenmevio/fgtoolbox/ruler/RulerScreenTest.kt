/*
 * Drives the refrigerant ruler screen through its own UI under Robolectric. It opens the screen
 * from the tools menu, switches fluid and units with picker dialogs, and types values on the
 * screen's keypad. For each fluid in the rulerFluids array, it reads the fluid's JSON asset and
 * converts the dew rows to °C and gauge psi. It then checks that a typed temperature shows a
 * pressure found in those rows, and that a typed pressure gives back its temperature. Every pick
 * waits for the ruler to reload, because the fluid data loads off the main thread.
 */
package com.fenmevio.fgtoolbox.ruler

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.model.Fluid
import com.fenmevio.fgtoolbox.openFromToolsMenu
import com.fenmevio.fgtoolbox.presentation.ui.ruler.RefrigerantRulerActivity
import com.google.gson.Gson
import java.util.Locale
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ruler from the tools menu: every shipped fluid, psi, typed temperature ↔ pressure. */
@RunWith(RobolectricTestRunner::class)
class RulerScreenTest {

    private lateinit var ruler: RefrigerantRulerActivity
    /**
     * The !! makes a missing id fail the test at the lookup, not at a later use of the view.
     */
    private fun <T : View> v(id: Int): T = ruler.findViewById<T>(id)!!
    /**
     * Grouping commas are stripped before parsing, so a shown "1,234.50" reads as 1234.5.
     */
    private fun number(id: Int) = v<TextView>(id).text.toString().replace(",", "").toDouble()
    /**
     * 1 psi is 6.895 kPa, so one atmosphere, 101.325 kPa, comes out at about 14.70 psi.
     */
    private val psiPerKpa = 1 / 6.895

    @Test
    fun typedTemperatureGivesTheSaturationPressureAndBack() {
        ruler = openFromToolsMenu(R.id.btnRefRuler, RefrigerantRulerActivity::class.java)
        waitForRuler()
        // Position 1 of the pressure picker selects psi, and the next line checks that the labels
        // read "psi (g)".
        pick(R.id.llPressure, 1)
        assertEquals("psi (g)", "${v<TextView>(R.id.txtPressureAbrevv).text} ${v<TextView>(R.id.txtPressureTypeAbrevv).text}")

        val fluids = ruler.resources.getStringArray(R.array.rulerFluids)
        assertTrue(fluids.isNotEmpty())
        for ((i, name) in fluids.withIndex()) {
            pick(R.id.llRefriType, i)
            assertEquals(name, v<TextView>(R.id.txtRefType).text)
            // Only the dew-point column is kept, and kelvin becomes °C: a row at 268.15 K becomes
            // -5.0 °C.
            val rows = ruler.assets.open("fluids/$name.json").reader().use { Gson().fromJson(it, Fluid::class.java) }
                .rulerData.map { Pair(it.temperature.toDouble() - 273.15, it.dewPoint.toDouble()) }
            // the data's dew rows near a temperature (°C), within the ruler's resolution (4 rows a pixel)
            fun near(celsius: Double) = rows.filter { abs(it.first - celsius) <= 0.15 }
            // Rows hold absolute kPa, so gauge psi first subtracts one atmosphere: 501.325 kPa
            // gives 400 / 6.895 ≈ 58.01 psi(g).
            fun psiGauge(kpa: Double) = (kpa - 101.325) * psiPerKpa
            val span = rows.last().first - rows.first().first
            // The test temperatures sit at 30 % and 70 % of the fluid's range, rounded to whole
            // degrees so the keypad can type them; a range of -40 to 60 °C gives t1 = -10 and t2 =
            // 30.
            val t1 = Math.round(rows.first().first + 0.3 * span).toDouble()
            val t2 = Math.round(rows.first().first + 0.7 * span).toDouble()

            type(R.id.etTemperature, t1.toInt().toString())
            val shown = number(R.id.etPressure)
            // Any row within 0.15 °C may be the one the ruler landed on, so the shown pressure
            // only has to match one of them within 0.011 psi.
            assertTrue("$name at $t1 °C: $shown psi(g)", near(t1).any { abs(psiGauge(it.second) - shown) <= 0.011 })

            // In the reverse direction, the pressure of the row nearest t2 is typed with two
            // decimals in US format, so the keypad only ever sees digits, '.' and '-'.
            val p2 = psiGauge(rows.minBy { abs(it.first - t2) }.second)
            type(R.id.etPressure, String.format(Locale.US, "%.2f", p2))
            assertEquals("$name at $p2 psi(g)", t2, number(R.id.etTemperature), 0.15)
        }

        // gauge -> absolute: the same row, one atmosphere higher
        type(R.id.etTemperature, "5")
        val gauge = number(R.id.etPressure)
        // Position 1 of the pressure-type picker switches from gauge to absolute; the temperature
        // stays put, so the pressure rises by about 14.70 psi.
        pick(R.id.llPressureType, 1)
        assertEquals("(a)", v<TextView>(R.id.txtPressureTypeAbrevv).text)
        assertEquals(gauge + 101.325 * psiPerKpa, number(R.id.etPressure), 0.02)
        val temperature = number(R.id.etTemperature)
        assertEquals(5.0, temperature, 0.15)

        // +/- move the temperature by 0.25 and the ruler with it
        val pressure = number(R.id.etPressure)
        // Plus adds 0.25 °C and the pressure must rise with it; the two minus clicks that follow
        // end 0.25 °C below the start.
        v<View>(R.id.buttonPlus).performClick()
        assertEquals(temperature + 0.25, number(R.id.etTemperature), 1e-6)
        assertTrue(number(R.id.etPressure) > pressure)
        v<View>(R.id.buttonLess).performClick()
        v<View>(R.id.buttonLess).performClick()
        assertEquals(temperature - 0.25, number(R.id.etTemperature), 1e-6)
        assertTrue(number(R.id.etPressure) < pressure)
    }

    /** Opens a picker row, turns its wheel to [position] as the user does, and closes it with OK. */
    private fun pick(rowId: Int, position: Int) {
        // Clicking the row opens its picker dialog, which is then the latest dialog.
        v<View>(rowId).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<NumberPicker>(R.id.numberpicker_main_picker)!!
        val old = picker.value
        picker.value = position
        // Setting the value in code does not fire the listener, so it is called by hand with the
        // old and new positions, as a scroll would.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, position)
        dialog.findViewById<View>(R.id.textView_ok)!!.performClick()
        // A new fluid or unit reloads the ruler, so every pick waits for the markers before
        // returning.
        waitForRuler()
    }

    /** Taps the field and types [text] on the app's keyboard. */
    private fun type(fieldId: Int, text: String) {
        val field = v<EditText>(fieldId)
        // A down/up touch pair at (1,1) taps the field, so the keypad writes into it.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        // The field is cleared first, so the typed text replaces the old value instead of being
        // appended to it.
        v<View>(R.id.buttonClear).performClick()
        for (c in text) {
            // '-' toggles the sign and '.' adds the decimal point; a digit indexes the button list
            // by c - '0', so '7' clicks button7.
            v<View>(when (c) {
                '-' -> R.id.buttonPositiveNegative
                '.' -> R.id.buttonDot
                else -> listOf(R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                    R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9)[c - '0']
            }).performClick()
        }
        // Running the posted main-thread work lets the other field update before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fluid loads off the main thread; the ruler shows once its markers arrive. */
    private fun waitForRuler() {
        // Polls up to 500 times with 20 ms sleeps, about 10 s, idling the looper each time; the
        // ruler counts as loaded once its progress view is no longer visible.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (v<View>(R.id.rulerProgress).visibility != View.VISIBLE) return
            Thread.sleep(20)
        }
        fail("the ruler did not load")
    }
}
