/*
 * Tests the valve selector's rules through its screens. calculate stores the selector's
 * preferences for R404A at 40/-10 °C, types a capacity and taps Calculate. It then turns the valve
 * list that the result screen receives into text rows, giving each valve's capacity, unit and
 * opening percentage. result opens the result screen with made-up percentages under a chosen
 * application type, and the tests compare its colour bands and offered controller codes. The last
 * test opens the controller info dialog for a controller with no outlet data.
 */
package com.fenmevio.fgtoolbox.vee

import android.content.Intent
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.model.ControllerInfo
import com.fenmevio.fgtoolbox.presentation.VEESelectorActivity
import com.fenmevio.fgtoolbox.util.ControllerInfoDialog
import com.google.gson.Gson
import extensions.saveTypeApplicationPref
import extensions.saveVeeSelectorPref
import extensions.saveVeeSelectorValuePref
import java.time.Duration
import model.ValveResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The selection rules: what Calculate hands on, the colour bands and the controllers offered. */
@RunWith(RobolectricTestRunner::class)
class VeeSelectionRulesTest {

    /**
     * The application context holds the preferences that the selector reads.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** R404A at 40/-10 °C; the valves' table capacities there are 1.5 … 20 kW. */
    private fun calculate(capacity: String, unitIndex: Int, advanced: Boolean = false): List<String> {
        val res = context.resources
        // The preferences store picker positions, so each value is saved as its index in the
        // resource array.
        saveVeeSelectorValuePref(context, "VEE_SELECTOR_FLUID", res.getStringArray(R.array.valveFluids).indexOf("R404A"))
        saveVeeSelectorValuePref(context, "VEE_SELECTOR_COND_TEMP", res.getStringArray(R.array.condensationTemp).indexOf("40"))
        saveVeeSelectorValuePref(context, "VEE_SELECTOR_EVAP_TEMP", res.getStringArray(R.array.evaporationTemp).indexOf("-10"))
        // unitIndex is a position in the capacity unit list: the tests use 3 for kW and 1 for
        // BTU/h.
        saveVeeSelectorValuePref(context, "VEE_SELECTOR_EVAP_CAPACITY", unitIndex)
        saveVeeSelectorPref(context, "IS_ADVANCED", advanced)
        // advanced: 0 K subcooling, 15 K superheat (otherwise 5 K and 7 K, where the factors are 1)
        saveVeeSelectorValuePref(context, "VEE_SELECTOR_SUBCOOLING", 0)
        saveVeeSelectorValuePref(context, "VEE_SELECTOR_OVERHEATING", 10)
        saveTypeApplicationPref(context, "VEE_SELECTOR_TYPE_APPLICATION", "Refrigeration")
        val selector = Robolectric.buildActivity(VEESelectorActivity::class.java).setup().get()
        selector.findViewById<EditText>(R.id.editTextEvaporatorCapacity)!!.setText(capacity)
        // Two seconds of idling let the capacity field's delayed handling run before Calculate is
        // tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        selector.findViewById<View>(R.id.buttonCalculate)!!.performClick()
        // Calculate starts the result screen, and the valve list is read from the started intent.
        val valves = shadowOf(selector).nextStartedActivity
            .getParcelableArrayListExtra("RESULT_VALVES", ValveResult::class.java)!!
        // One row per valve, e.g. "EEV-B1 7.5 kW 53.33".
        return valves.map { "${it.valve} ${it.maximumCapacity} ${it.evaporatorCapacityUnit} ${it.percentageOpeningValue}" }
    }

    @Test
    fun capacityTimesCorrectionFactorsInTheChosenUnitWithinTheWindow() {
        // kW: 40 % and 100 % are the window's edges and both kept (4/10, 5.5/5.5); 4/3.5 and 4/14 are out
        assertEquals(listOf("EEV-B2 10.0 kW 40.0", "EEV-B1 7.5 kW 53.33", "EEV-A4 5.5 kW 72.73"), calculate("4", 3))
        assertEquals(listOf("EEV-B2 10.0 kW 55.0", "EEV-B1 7.5 kW 73.33", "EEV-A4 5.5 kW 100.0"), calculate("5.5", 3))
        // 0 K subcooling and 15 K superheat: ×0.95×0.96 on table c1 (EEV-A*), ×0.94×0.952 on c2 (EEV-B*)
        assertEquals(listOf("EEV-B2 8.95 kW 55.87", "EEV-B1 6.71 kW 74.5", "EEV-A4 5.02 kW 99.68"),
            calculate("5", 3, advanced = true))
        // BTU/h: the valves' kW capacities are converted (1 kW = 3412.14 BTU/h) before the ratio
        assertEquals(listOf("EEV-B2 34121.42 BTU/h 50.0", "EEV-B1 25591.06 BTU/h 66.66", "EEV-A4 18766.78 BTU/h 90.91"),
            calculate("17060", 1))
    }

    private fun result(application: Int, vararg percentages: Pair<String, Double>): android.app.Activity {
        VEESelectorActivity.fieldTypeApplication = context.getString(application)
        // Every valve gets a 10 kW capacity and fraction p / 100, so only the percentage differs
        // between rows.
        val valves = ArrayList(percentages.map { (model, p) -> ValveResult(model, "kW", 10.0, p / 100, p) })
        return openResult(Intent(context, com.fenmevio.fgtoolbox.presentation.VEESelectorResultActivity::class.java)
            .putParcelableArrayListExtra("RESULT_VALVES", valves))
    }

    @Test
    fun bandLimitsByApplicationAndControllersMatchingTheValve() {
        // The values sit on and just below each band edge: 60, 80 and 95.
        val valves = arrayOf("EEV-A1" to 59.99, "EEV-A2" to 60.0, "EEV-A3" to 79.99,
            "EEV-B1" to 80.0, "EEV-B2" to 94.99, "EEV-B3" to 95.0)
        // refrigeration: green 60–80, yellow 40–60; 80 and above are red (shown only with the switch)
        val refrigeration = result(R.string.refrigeration, *valves)
        // Rows run from the highest percentage down; 80.0 and 95.0 are absent here, so they fall
        // outside the bands that are shown.
        assertEquals(listOf("EEV-A3 79.99% green", "EEV-A2 60.00% green", "EEV-A1 59.99% yellow"), valveRows(refrigeration))
        // EEV-A* lists "VX-700 / VX-710": the VX700 and VX710 PLUS controllers, never VX720 or VX730
        assertEquals(listOf("Code: 701", "Code: 711"), controllerCodes(refrigeration))

        // climatisation: green reaches up to 95
        val climatisation = result(R.string.climatisation, *valves)
        assertEquals(listOf("EEV-B2 94.99% green", "EEV-B1 80.00% green", "EEV-A3 79.99% green",
            "EEV-A2 60.00% green", "EEV-A1 59.99% yellow"), valveRows(climatisation))
        assertEquals(listOf("Code: 711", "Code: 721"), controllerCodes(climatisation))
        // choosing an EEV-A valve offers its controllers instead
        climatisation.findViewById<RecyclerView>(R.id.recyclerViewValveModels)!!.getChildAt(3).performClick()
        // The controller list refreshes asynchronously, so the test waits until it shows the EEV-A
        // controllers.
        idle { controllerCodes(climatisation) == listOf("Code: 701", "Code: 711") }
    }

    @Test
    fun controllerWithoutTheVeeMarkerShowsNoOutlets() {
        val result = result(R.string.refrigeration, "EEV-A1" to 70.0) as AppCompatActivity
        // This controller has no outlet data, so the outlet label must end with nothing after it.
        val info = Gson().fromJson("""{"description": "VX700 superheat controller", "description-ax": "VX700", "code": 701}""",
            ControllerInfo::class.java)
        ControllerInfoDialog.showControllerInfoDialog(result.supportFragmentManager, Bundle().apply { putParcelable("CONTROLLER_INFO", info) })
        idle { result.supportFragmentManager.findFragmentByTag(ControllerInfoDialog.TAG)?.view != null }
        val dialog = result.supportFragmentManager.findFragmentByTag(ControllerInfoDialog.TAG)!!.requireView()
        assertEquals("Outputs for EEV: ", dialog.findViewById<TextView>(R.id.textViewOutletForVee)!!.text.toString())
    }
}
