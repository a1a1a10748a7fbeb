package com.fenmevio.fgtoolbox.shsc

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.openFromToolsMenu
import com.fenmevio.fgtoolbox.presentation.ui.ruler.RefrigerantRulerRepository
import com.fenmevio.fgtoolbox.presentation.ui.shsc.CalculatorSHSCViewModel
import com.fenmevio.fgtoolbox.presentation.ui.shsc.SuperheatingSubcoolingActivity
import com.google.gson.JsonParser
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Job
import model.RefrigerantRulerRangeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SuperheatingSubcoolingTest {

    /** From the tools menu: superheat on the dew line in °C, subcooling on the bubble line in °F. */
    @Test
    fun bothModesComputeFromTypedValues() {
        val screen = openFromToolsMenu(R.id.btnSuperheatingSubcooling, SuperheatingSubcoolingActivity::class.java)

        // R407C has a glide: its dew and bubble pressures differ at the same temperature.
        pick(screen, R.id.editTextSelectFluid, "R407C")
        pick(screen, R.id.editTextSuctionUnitPressure, "kPa")
        assertEquals(View.VISIBLE, helpText(screen, R.id.contentSuperheating))
        // rows [T K, bubble kPa abs, dew kPa abs]; the gauge pressure of the row at -5 °C / 40 °C
        val table = JsonParser.parseString(screen.assets.open("fluids/R407C.json").bufferedReader().readText())
            .asJsonObject["temperature_bubble_point_dew_point"].asJsonArray.map { r -> r.asJsonArray.map { it.asDouble } }
        val dew = table.minBy { abs(it[0] - 268.15) }
        val tSatC = dew[0] - 273.15
        type(screen, "%.2f".format(Locale.US, dew[2] - 101.325), "3")
        assertEquals(tSatC, read(screen, R.id.editTextSaturationTemp), 0.006)
        assertEquals(3 - tSatC, read(screen, R.id.editTextResultSelectedTemperature), 0.011)
        assertEquals(3 - tSatC, read(screen, R.id.editTextResult), 0.011)

        screen.findViewById<View>(R.id.buttonSubcooling)!!.performClick()
        pick(screen, R.id.editTextSuctionUnitTemp, "°F")
        assertEquals(View.VISIBLE, helpText(screen, R.id.contentSubcooling))
        val bubble = table.minBy { abs(it[0] - 313.15) }
        val tSatF = (bubble[0] - 273.15) * 1.8 + 32
        type(screen, "%.2f".format(Locale.US, bubble[1] - 101.325), "95")
        assertEquals("°F", text(screen, R.id.editTextUnitResultSelectedTemperature))
        assertEquals(tSatF, read(screen, R.id.editTextSaturationTemp), 0.006)
        assertEquals(tSatF - 95, read(screen, R.id.editTextResultSelectedTemperature), 0.011)
        assertEquals((tSatF - 95) / 1.8, read(screen, R.id.editTextResult), 0.011)
    }

    /** A temperature difference in °F is 1.8 times the same one in K or °C; pressures snap to the nearest row. */
    @Test
    fun viewModelRules() {
        val viewModel = CalculatorSHSCViewModel(RefrigerantRulerRepository(RuntimeEnvironment.getApplication()))
        assertEquals("5", viewModel.formattedDecimalForValueSelectedUnit(9.0, "°F"))
        assertEquals("-2.5", viewModel.formattedDecimalForValueSelectedUnit(-4.5, "°F"))
        assertEquals("3.14", viewModel.formattedDecimalForValueSelectedUnit(3.14159, "K"))
        assertEquals("7", viewModel.formattedDecimalForValueSelectedUnit(7.0, "°C"))
        assertEquals("0", viewModel.formattedDecimalForValueSelectedUnit(7.0, "psi"))

        viewModel.rulerRangeData = RefrigerantRulerRangeData(listOf(10.0, 20.0, 30.0), listOf(1.0, 2.0, 3.0))
        val indexes = listOf(-5.0, 10.0, 14.0, 16.0, 24.0, 25.0, 26.0, 30.0, 99.0).map { viewModel.indexForPressure(it) }
        assertEquals(listOf(0, 0, 0, 1, 1, 1, 2, 2, 2), indexes)
    }

    /** Turns the bottom sheet's wheel to the value and confirms. */
    private fun pick(screen: Activity, field: Int, value: String) {
        screen.findViewById<View>(field)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val picker = sheet.findViewById<NumberPicker>(R.id.numberpicker_main_picker)!!
        shadowOf(picker).onValueChangeListener.onValueChange(picker, picker.value, picker.displayedValues.indexOf(value))
        sheet.findViewById<View>(R.id.textView_ok)!!.performClick()
        assertEquals(value, text(screen, field))
    }

    /** The visibility of one section of the help dialog. */
    private fun helpText(screen: Activity, section: Int): Int {
        screen.findViewById<View>(R.id.buttonHowToMeasure)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val visibility = dialog.findViewById<View>(section)!!.visibility
        dialog.findViewById<View>(R.id.buttonHelpOk)!!.performClick()
        return visibility
    }

    /**
     * Types both values. The fields' watchers compute a second later, off the main thread; then
     * waits until the view model's loads (also earlier ones, still running) have finished.
     */
    private fun type(screen: SuperheatingSubcoolingActivity, pressure: String, temperature: String) {
        screen.findViewById<EditText>(R.id.editTextSuctionPressure)!!.setText(pressure)
        screen.findViewById<EditText>(R.id.editTextSuctionTemp)!!.setText(temperature)
        val loads = ViewModelProvider(screen)[CalculatorSHSCViewModel::class.java].viewModelScope.coroutineContext[Job]!!
        val start = System.currentTimeMillis()
        do {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
            val elapsed = System.currentTimeMillis() - start
        } while (elapsed < 10_000 && (elapsed < 1_300 || loads.children.any { it.isActive }))
        shadowOf(getMainLooper()).idle()
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<EditText>(id)!!.text.toString()

    private fun read(screen: Activity, id: Int) = text(screen, id).replace(",", "").toDouble()
}
