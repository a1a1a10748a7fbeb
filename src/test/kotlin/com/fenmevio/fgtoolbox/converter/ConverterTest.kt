/*
 * Drives the unit converter under Robolectric by pressing its own keypad and reading both fields
 * as text. One test goes from the tools menu through UnitListActivity to a converter, then picks a
 * unit in the bottom sheet, swaps sides and recreates the activity. The others open
 * ConverterActivity directly with a MeasureUnit extra to check each family, a comma locale and
 * edge inputs. type turns characters into key presses, and clickSheetRow searches the latest
 * dialog's view tree for a row whose first line is a unit abbreviation.
 */
package com.fenmevio.fgtoolbox.converter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.model.FlowRate
import com.fenmevio.fgtoolbox.model.MeasureUnit
import com.fenmevio.fgtoolbox.presentation.ConverterActivity
import com.fenmevio.fgtoolbox.openFromToolsMenu
import com.fenmevio.fgtoolbox.presentation.UnitListActivity
import extensions.fromKilocaloriePerHour
import extensions.resultConversion
import java.math.BigDecimal
import model.RefrigerationCapacity
import model.Temperature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConverterTest {

    @Test
    fun toolsMenuOpensTheConverterThatConvertsPicksInvertsAndKeepsUnits() {
        val list = openFromToolsMenu(R.id.btnConverter, UnitListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerUnits)!!
        // One row per enum value.
        assertEquals(MeasureUnit.values().size, rows.adapter!!.itemCount)
        // The first laid-out row, which the following assertions expect to open temperature (°C
        // against °F).
        rows.getChildAt(0).performClick()

        // The controller is kept so the same activity can be recreated further down; setup takes
        // it through create, start and resume.
        val controller = Robolectric.buildActivity(ConverterActivity::class.java,
                shadowOf(list).nextStartedActivity).setup()
        var converter = controller.get()
        assertEquals("°C", text(converter, R.id.toUnitTextView))
        assertEquals("°F", text(converter, R.id.fromUnitTextView))
        // Without requestFocus the keys feed the toUnit field and the fromUnit field shows the
        // result: 100 °C gives 212 °F.
        type(converter, "100")
        assertEquals("212", text(converter, R.id.fromUnitEditText))

        converter.findViewById<View>(R.id.fromUnitButton)!!.performClick()
        clickSheetRow("K")
        assertEquals("K", text(converter, R.id.fromUnitTextView))
        // Changing the unit converts the existing input again: 100 °C is 373.15 K.
        assertEquals("373.15", text(converter, R.id.fromUnitEditText))

        // Inverting swaps both the unit labels and the two values.
        converter.findViewById<View>(R.id.invertButton)!!.performClick()
        assertEquals("K", text(converter, R.id.toUnitTextView))
        assertEquals("°C", text(converter, R.id.fromUnitTextView))
        assertEquals("373.15", text(converter, R.id.toUnitEditText))
        assertEquals("100", text(converter, R.id.fromUnitEditText))

        // recreate destroys and rebuilds the activity; the same four checks show units and values
        // survive it.
        converter = controller.recreate().get()
        assertEquals("K", text(converter, R.id.toUnitTextView))
        assertEquals("°C", text(converter, R.id.fromUnitTextView))
        assertEquals("373.15", text(converter, R.id.toUnitEditText))
        assertEquals("100", text(converter, R.id.fromUnitEditText))
    }

    /** In a comma locale the keypad's separator key types "," and the value converts with it. */
    @Test
    @Config(qualifiers = "pt-rBR")
    fun commaLocaleTypesTheDecimalComma() {
        // The qualifier sets the pt-BR locale, so both the typed value and the result use the
        // decimal comma.
        val converter = open(MeasureUnit.PRESSURE)
        type(converter, "101,3")
        assertEquals("101,3", text(converter, R.id.toUnitEditText))
        assertEquals("14,69", text(converter, R.id.fromUnitEditText))
    }

    /** Each family under its own title: typed into the first field with its default units. */
    @Test
    fun eachFamilyConvertsWithItsOwnTitle() {
        // Each triple is a family, the keys typed, and the text expected in the fromUnit field;
        // for example 1 °C gives 1 × 1.8 + 32 = 33.8 °F.
        val cases = listOf(
                Triple(MeasureUnit.TEMPERATURE, "1", "33.8"),
                Triple(MeasureUnit.PRESSURE, "100", "14.5"),
                Triple(MeasureUnit.REFRIGERATION_CAPACITY, "1", "3.97"),
                Triple(MeasureUnit.LENGTH, "10", "1"),
                Triple(MeasureUnit.ENERGY, "1", "0.75"),
                Triple(MeasureUnit.ELECTRICITY, "1000", "1"),
                Triple(MeasureUnit.SPEED, "1", "3.28"),
                Triple(MeasureUnit.FLOW_RATE, "1", "3600"),
                Triple(MeasureUnit.MASS, "1000", "1"),
                Triple(MeasureUnit.MASS_FLOW, "1", "3600"))
        val titles = mutableSetOf<String>()
        for ((unit, typed, shown) in cases) {
            val converter = open(unit)
            // Collected into a set: the check after the loop requires all ten titles to differ.
            titles.add(text(converter, R.id.titleAnimationBar))
            type(converter, typed)
            // The family's name is the failure message, naming which case went wrong.
            assertEquals(unit.name, shown, text(converter, R.id.fromUnitEditText))
        }
        assertEquals(cases.size, titles.size)
        // gal/min -> m³/s is the inverse of the m³/s -> gal/min factor (15850.32)
        assertEquals("6.31", resultConversion(MeasureUnit.FLOW_RATE, "100000",
                FlowRate.CUBIC_METER_PER_SECOND.id, FlowRate.GALLON_PER_MINUTE.id))
        // °F -> K rounds to the nearest kelvin (310.93); kcal/h -> W is exactly 1.163 each
        assertEquals("311", resultConversion(MeasureUnit.TEMPERATURE, "100", Temperature.KELVIN.id, Temperature.FAHRENHEIT.id))
        // 100 × 1.163 = 116.3; stripTrailingZeros drops scale zeros and toPlainString keeps the
        // result out of exponent notation.
        assertEquals("116.3", fromKilocaloriePerHour(RefrigerationCapacity.WATT.id, BigDecimal(100)).stripTrailingZeros().toPlainString())
    }

    /** A lone separator gets a leading zero, an empty field or a lone minus clears the other. */
    @Test
    fun emptySeparatorAndMinusInputs() {
        // Here the fromUnit field is focused, so keys go into °F and the toUnit field shows °C:
        // 212 °F gives 100 °C.
        val converter = open(MeasureUnit.TEMPERATURE)
        val from = converter.findViewById<EditText>(R.id.fromUnitEditText)!!
        from.requestFocus()
        type(converter, "212")
        assertEquals("100", text(converter, R.id.toUnitEditText))
        // Clearing the input empties the other field rather than showing a converted zero.
        type(converter, "C")
        assertEquals("", text(converter, R.id.toUnitEditText))
        type(converter, ".")
        // A lone separator becomes "0.", which converts as 0 °F, about −17.78 °C, shown as -18.
        assertEquals("0.", from.text.toString())
        assertEquals("-18", text(converter, R.id.toUnitEditText))
        // Clear, then the sign key alone: a lone minus empties the other field.
        type(converter, "C-")
        assertEquals("", text(converter, R.id.toUnitEditText))
        type(converter, ".")
        // After the minus, the separator gives "-0.", which converts as zero again.
        assertEquals("-0.", from.text.toString())
        assertEquals("-18", text(converter, R.id.toUnitEditText))
        // −40 is the same in both scales.
        type(converter, "C-40")
        assertEquals("-40", text(converter, R.id.toUnitEditText))
    }

    private fun open(unit: MeasureUnit): Activity = Robolectric.buildActivity(ConverterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ConverterActivity::class.java)
                    .putExtra("UNIT", unit)).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** Presses the converter's own keys: digits, "." or "," (separator), "-" (sign), "C" (clear). */
    private fun type(activity: Activity, keys: String) {
        for (key in keys) {
            val id = when (key) {
                '.', ',' -> R.id.buttonDot
                '-' -> R.id.buttonPositiveNegative
                'C' -> R.id.buttonClear
                else -> activity.resources.getIdentifier("button$key", "id", activity.packageName)
            }
            activity.findViewById<View>(id)!!.performClick()
        }
    }

    private fun clickSheetRow(abbrev: String) {
        val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
        // Sheet rows may hold several lines; only the first, the abbreviation, is compared.
        findText(sheet) { it.lines().first() == abbrev }!!.performClick()
    }

    private fun findText(view: View, match: (String) -> Boolean): View? = when {
        view is TextView && match(view.text.toString()) -> view
        // Depth-first in child order, returning the first matching text view.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), match) }
        else -> null
    }
}
