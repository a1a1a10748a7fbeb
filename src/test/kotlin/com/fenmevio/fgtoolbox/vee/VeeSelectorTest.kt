/*
 * Drives the valve selector under Robolectric from the tools menu to the result screen. It fills
 * the refrigerant and both temperatures through number-picker sheets, picks an application type in
 * a dialog, enters a capacity and builds the result activity from the intent that calculate
 * started. It then checks the valve rows and their bands, the all-valves switch, the controllers
 * that follow the selected valve, and both info dialogs. The file-level helpers poll the main
 * looper until a condition holds and read state only from the views shown.
 */
package com.fenmevio.fgtoolbox.vee

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.mylibrary.LineChart
import com.fenmevio.fgtoolbox.openFromToolsMenu
import com.fenmevio.fgtoolbox.presentation.VEESelectorActivity
import com.fenmevio.fgtoolbox.presentation.VEESelectorResultActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The valve selector from the tools menu card to its result list and both info dialogs. */
@RunWith(RobolectricTestRunner::class)
class VeeSelectorTest {

    @Test
    fun toolsCardToResultListAndInfoDialogs() {
        val selector = openFromToolsMenu(R.id.btnVeeSelector, VEESelectorActivity::class.java)

        pick(selector, R.id.editTextRefType, "R404A")
        pick(selector, R.id.editTextCondensationTemp, "40°C")
        pick(selector, R.id.editTextEvaporationTemp, "-10°C")
        // Tapping the application field opens a dialog, and the latest dialog shown is taken to be
        // that one.
        selector.findViewById<View>(R.id.editTextTypeApplication)!!.performClick()
        val alert = ShadowDialog.getLatestDialog()
        // Refrigeration, then Climate control: the last tap is the one saved
        alert.findViewById<View>(R.id.selectRefrigeration)!!.performClick()
        alert.findViewById<View>(R.id.selectClimateControl)!!.performClick()
        alert.findViewById<View>(R.id.buttonConfirmTypeApplication)!!.performClick()
        assertEquals("Climatisation", selector.findViewById<EditText>(R.id.editTextTypeApplication)!!.text.toString())
        // Switch back to Refrigeration before calculating, because the bands expected below are
        // the refrigeration ones, including red for the 5.5 kW valve.
        selector.findViewById<View>(R.id.editTextTypeApplication)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectRefrigeration)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonConfirmTypeApplication)!!.performClick()
        selector.findViewById<EditText>(R.id.editTextEvaporatorCapacity)!!.setText("5")
        // Runs the main looper for 2 s of simulated time, so that work the capacity entry posts
        // with a delay has run before the unit is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("kW", selector.findViewById<EditText>(R.id.editTextEvaporatorCapacityUnit)!!.text.toString())
        selector.findViewById<View>(R.id.buttonCalculate)!!.performClick()

        // Robolectric records the started intent instead of launching the activity, so openResult
        // builds the result screen from that intent.
        val result = openResult(shadowOf(selector).nextStartedActivity)
        // 5 kW at 40/-10 °C, 5 K subcooling, 7 K superheat: 7.5 kW valve green, 10 kW yellow;
        // 5.5 kW (90.91 %) is red for refrigeration and only shown with the switch.
        assertEquals(listOf("EEV-B1 66.67% green", "EEV-B2 50.00% yellow"), valveRows(result))
        result.findViewById<SwitchCompat>(R.id.switchAllValves)!!.performClick()
        // The list changes only after the looper runs, so this waits until three rows are attached
        // before the third is read.
        idle { valveRows(result).size == 3 }
        assertEquals("EEV-A4 90.91% red", valveRows(result)[2])

        // the red valve offers its own controllers; switching red off selects the first valve and its controllers
        val valves = result.findViewById<RecyclerView>(R.id.recyclerViewValveModels)!!
        valves.getChildAt(2).performClick()
        idle { controllerCodes(result) == listOf("Code: 701", "Code: 711") }
        result.findViewById<SwitchCompat>(R.id.switchAllValves)!!.performClick()
        idle { valveRows(result).size == 2 }
        assertEquals(listOf("Code: 711", "Code: 721"), controllerCodes(result))
        assertEquals(View.VISIBLE, valves.getChildAt(0).findViewById<View>(R.id.imageViewSelectedValve)!!.visibility)

        val infoIcon = valves.getChildAt(0).findViewById<View>(R.id.imageViewValveInfo)!!
        infoIcon.performClick()
        val valveInfo = shownDialog(result, "valve_info_dialog")
        assertEquals("Model: EEV-B1",
            valveInfo.requireView().findViewById<TextView>(R.id.textViewValveInfoModel)!!.text.toString())
        assertNotNull(valveInfo.requireView().findViewById<LineChart>(R.id.valveChart)!!.data)
        valveInfo.dismiss()
        // the info icon is off for 2 s against double taps, then on again
        assertFalse(infoIcon.isEnabled)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(infoIcon.isEnabled)

        val controllers = result.findViewById<RecyclerView>(R.id.recyclerViewControllerOptions)!!
        controllers.getChildAt(0).findViewById<View>(R.id.imageViewControllerInfo)!!.performClick()
        val controllerInfo = shownDialog(result, "controller_info_dialog").requireView()
        assertEquals("VX-710 PLUS VER 1",
            controllerInfo.findViewById<TextView>(R.id.textViewControllerInfoDescription)!!.text.toString())
        assertEquals("Outputs for EEV: 2 unipolar outputs",
            controllerInfo.findViewById<TextView>(R.id.textViewOutletForVee)!!.text.toString())
    }

    /**
     * Opens the field's picker sheet with a lone ACTION_UP touch at (1, 1) rather than a click. It
     * sets the picker to the index of value among its displayed values, confirms with OK and
     * checks that the field now shows value.
     */
    private fun pick(activity: Activity, fieldId: Int, value: String) {
        val field = activity.findViewById<View>(fieldId)!!
        val now = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val sheet = ShadowDialog.getLatestDialog()
        val picker = sheet.findViewById<NumberPicker>(R.id.numberpicker_main_picker)!!
        picker.value = picker.displayedValues.indexOf(value)
        sheet.findViewById<View>(R.id.textView_ok)!!.performClick()
        assertEquals(value, (field as EditText).text.toString())
    }

    private fun shownDialog(activity: AppCompatActivity, tag: String): DialogFragment {
        // Polls until the fragment with this tag is a DialogFragment whose view has been made. A
        // tag that never appears ends in idle's timeout.
        idle { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }
}

/**
 * Runs up to 500 rounds. Each round runs the main looper's due tasks, returns once done holds, and
 * otherwise sleeps 10 ms of real time so other threads can post back. After about 5 s of sleeping
 * it throws "timed out".
 */
internal fun idle(done: () -> Boolean) {
    repeat(500) {
        shadowOf(getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/**
 * Returns the codes of the controller rows now attached to the list, in row order. Rows that are
 * not laid out are not counted.
 */
internal fun controllerCodes(result: Activity): List<String> {
    val list = result.findViewById<RecyclerView>(R.id.recyclerViewControllerOptions)!!
    return (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.textViewControllerCode)!!.text.toString()
    }
}

internal fun openResult(intent: Intent): VEESelectorResultActivity {
    // setup() takes the activity through create, start and resume. The results count as loaded
    // once the progress bar is GONE.
    val result = Robolectric.buildActivity(VEESelectorResultActivity::class.java, intent).setup().get()
    idle { result.findViewById<View>(R.id.progressBarResult)!!.visibility == View.GONE }
    return result
}

/** Each listed valve as "model opening band", the band read from its row's background colour. */
internal fun valveRows(result: Activity): List<String> {
    val list = result.findViewById<RecyclerView>(R.id.recyclerViewValveModels)!!
    // The keys are resolved colour ints, so a row's background colour can be looked up directly. A
    // colour outside the three shows as null in the row text.
    val bands = mapOf(R.color.valve_band_green to "green", R.color.valve_band_yellow to "yellow",
        R.color.valve_band_red to "red").mapKeys { result.getColor(it.key) }
    return (0 until list.childCount).map { i ->
        val row = list.getChildAt(i)
        // Each row's background must be a GradientDrawable with a colour set, or this line throws.
        val color = (row.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        val opening = row.findViewById<TextView>(R.id.textViewValveOpeningValue)!!.text.removePrefix("Opening: ")
        val noteShown = row.findViewById<View>(R.id.textViewNote)!!.visibility == View.VISIBLE
        // This rule is checked on every row: the note is shown exactly when the band is not green.
        assertTrue(noteShown == (bands[color] != "green"))
        "${row.findViewById<TextView>(R.id.textViewNameValveModel)!!.text} $opening ${bands[color]}"
    }
}
