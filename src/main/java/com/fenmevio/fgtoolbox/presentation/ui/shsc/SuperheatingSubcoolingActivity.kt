/*
 * Calculates refrigerant superheat or subcooling from a typed pressure and a measured temperature.
 * The user picks a fluid and units in bottom-sheet pickers. A pressure change or the Calculate
 * button runs calculate(), which asks the view model to rebuild range data for that fluid and
 * those units. Each rulerMarkers emission then maps the pressure to an index, reads the saturation
 * temperature at that index and subtracts in the order the selected mode needs. The mode, fluid
 * and unit texts are stored through the preference helpers and restored in initValues(), which
 * must run after setup() so its performClick reaches registered listeners.
 */
package com.fenmevio.fgtoolbox.presentation.ui.shsc

import android.app.Instrumentation
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.base.BaseActivity
import com.fenmevio.fgtoolbox.databinding.ActivitySuperheatingSubcoolingBinding
import com.fenmevio.fgtoolbox.databinding.BottomSheetDialogPickerBinding
import com.fenmevio.fgtoolbox.databinding.CustomLayoutHelpBinding
import com.fenmevio.fgtoolbox.extensions.hideKeyboard
import com.fenmevio.fgtoolbox.presentation.ui.ruler.RefrigerantRulerRepository
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.getSuperheatingSubcoolingPref
import extensions.saveSuperheatingSubcoolingPref
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt
import model.Pressure
import model.Temperature
import syvetra.separator.Separator

/**
 * Implements the watcher result listener so the two RulerTextWatcher fields can call
 * onPressureTyped and onTemperatureTyped on this activity.
 */
class SuperheatingSubcoolingActivity : BaseActivity(), RulerTextWatcher.RulerTextWatcherResultListener {

    private lateinit var binding:ActivitySuperheatingSubcoolingBinding
    private lateinit var viewModel: CalculatorSHSCViewModel
    private lateinit var refTypeList: Array<String>
    /**
     * Lazy, so the lookup happens on first use, after onCreate has inflated binding; the !! throws
     * if the keyboard layout has no view with that id.
     */
    private val buttonHide: View by lazy { binding.keyboard.findViewById<View>(R.id.buttonHide)!! }
    /**
     * These texts land in the unit fields, and calculate() matches the pressure text against
     * Pressure.abbrev and the temperature text against Temperature.abbrev, so an entry with no
     * matching abbrev leaves the previous id in place.
     */
    private val unitTempList = listOf("°C", "°F", "K")
    private val unitPressureList = listOf("psi", "kPa", "bar", "mca")

    /**
     * Both watchers are built during field initialisation with this activity as their listener,
     * and setup() attaches them to the two input fields.
     */
    private val temperatureTextWatcher = RulerTextWatcher(RulerTextWatcher.WatchedTextType.TEMPERATURE, this)
    private val pressureTextWatcher = RulerTextWatcher(RulerTextWatcher.WatchedTextType.PRESSURE, this)

    /**
     * Index into viewModel.rulerRangeData.temperatureData for the last parsed pressure;
     * updatePressureFieldValue writes it and updateTemperatureFieldValue reads it.
     */
    private var position = 0
    /**
     * Written by initValues, then overwritten by calculate() from the saturation label text before
     * it reaches the view model.
     */
    private var isDew = false
    /**
     * Chooses the subtraction order and the help section, and is persisted as "true"/"false"; only
     * the two toggle listeners change it.
     */
    private var isSubcooling = false
    /**
     * Unit ids are kept between calls, so calculate() reuses the old id when the field text
     * matches no abbrev.
     */
    private var pressureID = 0
    private var temperatureID = 0

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: setup() registers the toggle listeners that initValues triggers, and
        // initViewModel must create viewModel before setUpObservables observes it.
        binding = ActivitySuperheatingSubcoolingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        refTypeList = resources.getStringArray(R.array.rulerFluids)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        configStatusBar(binding.superheatingSubcoolingRootLayout)
        configActionBar()
        setup()
        initViewModel()
        setUpObservables()
        initValues()

        binding.includeLayoutActionbar.onBackAnimationBar.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.editTextSuctionPressure.hideKeyboard(binding.keyboard)
        binding.editTextSuctionTemp.hideKeyboard(binding.keyboard)

        // The custom keyboard and the bottom spacer appear only when the field is focusable, so a
        // non-focusable field never opens it.
        binding.editTextSuctionPressure.setOnClickListener {
            if (it.isFocusable) {
                buttonHide.visibility = View.VISIBLE
                binding.keyboard.isVisible = true
                binding.viewBottom.visibility = View.VISIBLE
            }
        }

        binding.editTextSuctionTemp.setOnClickListener {
            if (it.isFocusable) {
                buttonHide.visibility = View.VISIBLE
                binding.keyboard.isVisible = true
                binding.viewBottom.visibility = View.VISIBLE
            }
        }

        // Hides the spacer and keyboard together, and does nothing if the spacer is already
        // hidden.
        buttonHide.setOnClickListener {
            if (binding.viewBottom.isVisible) {
                binding.viewBottom.isVisible = false
                binding.keyboard.isVisible = false
            }
        }

        // On a screen counted as a tablet, the action bar title padding is cleared.
        if(isTabletDevice())
            binding.includeLayoutActionbar.titleAnimationBar.setPadding(0,0,0,0)

    }

    private fun isTabletDevice(): Boolean {
        return try {
            val metrics = applicationContext.resources.displayMetrics
            // Physical size comes from pixels divided by dots per inch. For example, 720 px at 320
            // xdpi is 2.25 in and 1280 px at 320 ydpi is 4.0 in, giving a diagonal of about 4.59
            // in, which is under 6, so the result is false.
            val widthInches = metrics.widthPixels / metrics.xdpi
            val heightInches = metrics.heightPixels / metrics.ydpi
            val diagonalInches = sqrt(widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0)).toFloat()
            diagonalInches >= 6

        } catch (throwable: Throwable) {
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The fluid and unit choices are read back from the field texts, so the preferences always
        // hold what is on screen when the activity ends.
        val fluid = binding.editTextSelectFluid.text.toString()
        val unitPressure = binding.editTextSuctionUnitPressure.text.toString()
        val unitTemperature = binding.editTextSuctionUnitTemp.text.toString()

        saveSuperheatingSubcoolingPref(this, "SUPERHEATING_SUBCOOLING_PICKER_FLUID", fluid)
        saveSuperheatingSubcoolingPref(this, "SUPERHEATING_SUBCOOLING_PRESSURE", unitPressure)
        saveSuperheatingSubcoolingPref(this, "SUPERHEATING_SUBCOOLING_TEMPERATURE", unitTemperature)
        if(isSubcooling){
            saveSuperheatingSubcoolingPref(this, "SELECT_SUBCOOLING", "true")
        }else{
            saveSuperheatingSubcoolingPref(this, "SELECT_SUBCOOLING", "false")
        }
    }

    /**
     * Restores the saved mode, fluid and units. A null or empty value leaves the layout's default
     * text in place.
     */
    private fun initValues() {
        val fluid = getSuperheatingSubcoolingPref(this, "SUPERHEATING_SUBCOOLING_PICKER_FLUID")
        val unitPressure = getSuperheatingSubcoolingPref(this, "SUPERHEATING_SUBCOOLING_PRESSURE")
        val unitTemperature = getSuperheatingSubcoolingPref(this, "SUPERHEATING_SUBCOOLING_TEMPERATURE")
        val isChecked = getSuperheatingSubcoolingPref(this, "SELECT_SUBCOOLING")

        if(isChecked != null){
            if (isChecked == "true"){
                // performClick runs the subcooling listener, which relabels the fields, clears
                // them, sets isSubcooling and saves the preference again.
                binding.buttonSubcooling.performClick()
                isDew = false
            }else{
                binding.buttonSuperheating.performClick()
                isDew = true
            }
        }

        if (fluid != null) {
            if (fluid.isNotEmpty()) {
                binding.editTextSelectFluid.setText(fluid)
            }
        }

        if (unitPressure != null) {
            if (unitPressure.isNotEmpty()) {
                binding.editTextSuctionUnitPressure.setText(unitPressure)
            }
        }

        if (unitTemperature != null) {
            if (unitTemperature.isNotEmpty()) {
                // A restored temperature unit goes into all three temperature unit fields,
                // matching what the temperature picker's OK handler does.
                binding.editTextSuctionUnitTemp.setText(unitTemperature)
                binding.editTextSaturationUnitTemp.setText(unitTemperature)
                binding.editTextUnitResultSelectedTemperature.setText(unitTemperature)
            }
        }
    }

    /**
     * Empties the inputs and all derived outputs, so no result stays on screen after a mode or
     * unit change.
     */
    private fun clearFields() {
        binding.editTextSuctionPressure.setText("")
        binding.editTextSuctionTemp.setText("")
        binding.editTextSaturationTemp.setText("")
        binding.editTextResultSelectedTemperature.setText("")
        binding.editTextResult.setText("")
    }

    /**
     * Shows the help dialog with only the section for the current mode visible; its OK button
     * dismisses it.
     */
    private fun helpDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogViewBinding = CustomLayoutHelpBinding.inflate(layoutInflater)

        if (isSubcooling){
            dialogViewBinding.contentSuperheating.visibility = View.GONE
            dialogViewBinding.contentSubcooling.visibility = View.VISIBLE
        }else{
            dialogViewBinding.contentSuperheating.visibility = View.VISIBLE
            dialogViewBinding.contentSubcooling.visibility = View.GONE
        }

        dialogBuilder.setView(dialogViewBinding.root)
        val alertDialog = dialogBuilder.create()
        dialogViewBinding.buttonHelpOk.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Maps the pressure and temperature unit texts to numeric ids and requests new range data for
     * the chosen fluid. The loops do not break, so the last matching entry wins.
     */
    private fun calculate() {

        val fluidCalculation = binding.editTextSelectFluid.text.toString()
        val unit = binding.editTextSuctionUnitPressure.text.toString()
        val list = listOf(Pressure.KILOPASCAL, Pressure.PSI, Pressure.BAR, Pressure.MCA)
        for (pressureUnit in list) {
            if (pressureUnit.abbrev == unit) {
                pressureID = pressureUnit.id
            }
        }
        val unitTemp = binding.editTextSuctionUnitTemp.text.toString()
        val listTemp = listOf(Temperature.CELCIUS, Temperature.FAHRENHEIT, Temperature.KELVIN)
        for (temperatureUnit in listTemp) {
            if (temperatureUnit.abbrev == unitTemp) {
                temperatureID = temperatureUnit.id
            }
        }
        // isDew is false only while the label shows the condensing-temperature text, which the
        // subcooling listener sets; in superheating mode it is true.
        this.isDew = binding.textViewSaturationCondensing.text.toString() != getString(
            R.string.condensing_temperature
        )

        selectionSetting(fluidCalculation,temperatureID,pressureID,isDew)
    }

    private fun setup() {
        // Plain text without suggestions, so the system keyboard offers no completions for these
        // fields.
        binding.editTextSuctionPressure.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.editTextSuctionTemp.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        binding.editTextSuctionPressure.addTextChangedListener(pressureTextWatcher)
        binding.editTextSuctionTemp.addTextChangedListener(temperatureTextWatcher)

        // Replaces any filters from the layout with a single DecimalDigitsInputFilter built with
        // the field and 2.
        binding.editTextSuctionPressure.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(binding.editTextSuctionPressure, 2))
        binding.editTextSuctionTemp.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(binding.editTextSuctionTemp, 2))

        // Labels are changed and the fields cleared on every click. The button styling,
        // isSubcooling and the saved preference change only when the button text equals the
        // overheating string.
        binding.buttonSuperheating.setOnClickListener(View.OnClickListener {
            binding.titlePressure.text = getString(R.string.suction_pressure)
            binding.titleTemperature.text = getString(R.string.suction_temperature)
            binding.textViewResult.text = getString(R.string.superheating)
            binding.textViewSaturationCondensing.text = getString(R.string.saturation_temperature)
            clearFields()

            binding.apply {
                if (buttonSuperheating.text == getString(R.string.overheating)) {
                    buttonSuperheating.setBackgroundResource(R.drawable.vee_temp_bg_left_active)
                    buttonSuperheating.setTextColor(Color.WHITE)
                    buttonSubcooling.setBackgroundResource(R.drawable.vee_temp_bg_right_not)
                    buttonSubcooling.setTextColor(ContextCompat.getColor(applicationContext, R.color.black_new))
                    isSubcooling = false
                    saveSuperheatingSubcoolingPref(this@SuperheatingSubcoolingActivity, "SELECT_SUBCOOLING", "false")
                }
            }

        })

        // Same pattern as the superheating toggle: styling and state change only when the button
        // text equals the subcooling string.
        binding.buttonSubcooling.setOnClickListener(View.OnClickListener {
            binding.titlePressure.text = getString(R.string.liquid_line_pressure)
            binding.titleTemperature.text = getString(R.string.liquid_line_temperature)
            binding.textViewResult.text = getString(R.string.subcooling)
            binding.textViewSaturationCondensing.text = getString(R.string.condensing_temperature)
            clearFields()

            binding.apply {
                if (buttonSubcooling.text == getString(R.string.subcooling)) {
                    buttonSubcooling.setBackgroundResource(R.drawable.vee_temp_bg_right_active)
                    buttonSubcooling.setTextColor(Color.WHITE)
                    buttonSuperheating.setBackgroundResource(R.drawable.vee_temp_bg_left_not)
                    buttonSuperheating.setTextColor(ContextCompat.getColor(applicationContext, R.color.black_new))
                    isSubcooling = true
                    saveSuperheatingSubcoolingPref(this@SuperheatingSubcoolingActivity, "SELECT_SUBCOOLING", "true")
                }
            }
        })

        binding.buttonHowToMeasure.setOnClickListener {
            helpDialog()
        }

        binding.editTextSelectFluid.setOnClickListener {
            showSheetDialog(getString(R.string.activity_ref_ruler_ref_type), refTypeList,binding.editTextSelectFluid, isUnitTemperature = false, isUnitPressure = false)
        }

        binding.editTextSuctionUnitPressure.setOnClickListener {
            showSheetDialog(getString(R.string.pressure), unitPressureList.toTypedArray(),binding.editTextSuctionUnitPressure, isUnitTemperature = false, isUnitPressure = true)
        }

        binding.editTextSuctionUnitTemp.setOnClickListener {
            showSheetDialog(getString(R.string.temperature), unitTempList.toTypedArray(),binding.editTextSuctionUnitTemp, isUnitTemperature = true, isUnitPressure = false)
        }

        // Empty inputs are replaced with "0" before calculating, so calculate() always runs with
        // text in both fields.
        binding.buttonCalculator.setOnClickListener {
            if(binding.editTextSuctionPressure.text.toString().isEmpty())
                binding.editTextSuctionPressure.setText("0")
            if(binding.editTextSuctionTemp.text.toString().isEmpty())
                binding.editTextSuctionTemp.setText("0")

            calculate()
        }
    }

    private fun initViewModel() {
        // The factory receives a RefrigerantRulerRepository built from this activity, and
        // ViewModelProvider returns the same instance across configuration changes.
        val factory = CalculatorSHSCViewModel.CalculatorSHSCViewModelFactory(
            RefrigerantRulerRepository(this)
        )
        viewModel = ViewModelProvider(this, factory).get(CalculatorSHSCViewModel::class.java)
    }

    private fun setUpObservables() {
        // Each rulerMarkers emission, which follows a generateRangeData request, refreshes the
        // saturation temperature and the results.
        viewModel.rulerMarkers.observe(this, { updateFieldValues() })
    }

    private fun updateFieldValues() {
        updatePressureFieldValue()
        updateTemperatureFieldValue()
    }

    /**
     * Converts the typed pressure into a row index of the range data. For empty or "-" input it
     * only blanks the saturation temperature.
     */
    private fun updatePressureFieldValue() {

        val text = binding.editTextSuctionPressure.text.toString()
        if (text.isEmpty() || text == "-") {
            binding.editTextSaturationTemp.setText("")
            return
        }

        // Parses with the default locale, so a decimal comma is read correctly where the locale
        // uses one; a null result becomes 0.0.
        val number = NumberFormat.getInstance(Locale.getDefault()).parse(text)
        val pressure = number?.toDouble() ?: 0.0

        position = viewModel.indexForPressure(pressure)

        pressureTextWatcher.ignoreChanges = true
        pressureTextWatcher.ignoreChanges = false

        // Moves the cursor to the end of the pressure text.
        binding.editTextSuctionPressure.setSelection(binding.editTextSuctionPressure.text.length)
    }

    /**
     * Fills the saturation temperature from the row at position, then computes the result when
     * both inputs hold numbers.
     */
    private fun updateTemperatureFieldValue() {
        if(position > viewModel.rulerRangeData.temperatureData.size)
            return

        val selectedTemp = viewModel.rulerRangeData.temperatureData[position]

        // The saturation value is written before the pressure check below, so an empty pressure
        // still ends with this field blank.
        binding.editTextSaturationTemp.setText(Separator.getInstance().doSeparate(selectedTemp.toString(), Locale.getDefault()))

        val pressureText = binding.editTextSuctionPressure.text.toString()
        if (pressureText.isEmpty() || pressureText == "-") {
            binding.editTextSaturationTemp.setText("")
            binding.editTextResultSelectedTemperature.setText("")
            binding.editTextResult.setText("")
            return
        }

        val temperatureText = binding.editTextSuctionTemp.text.toString()
        if (temperatureText.isEmpty() || temperatureText == "-") {
            binding.editTextResultSelectedTemperature.setText("")
            binding.editTextResult.setText("")
            return
        }

        runOnUiThread {
            val saturationTemp = binding.editTextSaturationTemp.text.toString()
            val value = if (!isSubcooling){
                calculatorSHSC(temperatureText.replace(",",".").toDouble(), saturationTemp.replace(",",".").toDouble())
            }else{
                calculatorSHSC(saturationTemp.replace(",",".").toDouble(),temperatureText.replace(",",".").toDouble())
            }

            // The first field shows the value formatted by the view model; the second is formatted
            // for the unit shown in the result unit field.
            binding.editTextResultSelectedTemperature.setText(Separator.getInstance().doSeparate(viewModel.formattedDecimalForValue(value), Locale.getDefault()))
            binding.editTextResult.setText(Separator.getInstance().doSeparate(viewModel.formattedDecimalForValueSelectedUnit(
                value,
                binding.editTextUnitResultSelectedTemperature.text.toString()
            ), Locale.getDefault()))

            temperatureTextWatcher.ignoreChanges = true
            temperatureTextWatcher.ignoreChanges = false
            binding.editTextSuctionTemp.setSelection(binding.editTextSuctionTemp.text.length)
        }
    }

    /**
     * Forwards the fluid, unit ids and dew-point flag to the view model, always with false as the
     * last argument.
     */
    private fun selectionSetting(chosenFluid: String, temperatureId: Int, pressureId: Int, isDewPoint: Boolean) {
        viewModel.generateRangeData(chosenFluid, temperatureId, pressureId, isDewPoint,false)
    }

    override fun onStop() {
        // Saves the instance state explicitly while the activity is not finishing
        if (!isFinishing) {
            Instrumentation().callActivityOnSaveInstanceState(this, Bundle())
        }

        super.onStop()
    }

    /**
     * Hides the support action bar and fills the included custom bar instead; two lines let a long
     * title wrap.
     */
    private fun configActionBar() {
        supportActionBar?.hide()
        binding.includeLayoutActionbar.titleAnimationBar.text = getString(R.string.calculator_sh_sc)
        binding.includeLayoutActionbar.titleAnimationBar.maxLines = 2
        binding.includeLayoutActionbar.imageViewIconAnimationBar.setImageResource(R.drawable.calculator_icon_shsc)
    }

    /**
     * Shows a picker sheet for one list and writes the confirmed choice into editText. The local
     * binding shadows the activity's, so the activity's views need the qualified this@ reference.
     */
    private fun showSheetDialog(
        title: String,
        list: Array<String>,
        editText: EditText,
        isUnitTemperature: Boolean,
        isUnitPressure: Boolean
    ) {
        val binding = BottomSheetDialogPickerBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(binding.root)
        // If the current text is not in the list, the picker starts at the first entry.
        val index = list.indexOf(editText.text.toString())
        val initialIndex = if (index == -1) 0 else index
        binding.textViewTitle.text = title
        binding.numberpickerMainPicker.minValue = 0
        binding.numberpickerMainPicker.maxValue = list.size - 1
        binding.numberpickerMainPicker.displayedValues = list
        binding.numberpickerMainPicker.value = initialIndex
        binding.numberpickerMainPicker.wrapSelectorWheel = true
        var selected = initialIndex
        // Only the last value the wheel reports is kept, and it is applied only when OK is
        // pressed.
        binding.numberpickerMainPicker.setOnValueChangedListener { _, _, newVal -> selected = newVal }
        binding.textViewOk.setOnClickListener {
            // Clearing first removes results that were computed with the previous fluid or unit.
            clearFields()
            editText.setText(list[selected])
            // A temperature unit choice is mirrored to the saturation and result unit fields so
            // all temperatures share one unit.
            if (isUnitTemperature) {
                this@SuperheatingSubcoolingActivity.binding.editTextSaturationUnitTemp.setText(list[selected])
                this@SuperheatingSubcoolingActivity.binding.editTextUnitResultSelectedTemperature.setText(list[selected])
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * A pressure change needs a new saturation lookup, so it goes through the full calculate()
     * path.
     */
    override fun onPressureTyped(pressure: Double) { calculate() }

    /**
     * A temperature change reuses the saturation temperature already on screen and only redoes the
     * subtraction. It stops without changes when the pressure or saturation is empty, and clears
     * the results when the temperature is empty or "-".
     */
    override fun onTemperatureTyped(temperature: Double) {
        val pressureText = binding.editTextSuctionPressure.text.toString()
        val temperatureText = binding.editTextSuctionTemp.text.toString()
        val saturationTemp = binding.editTextSaturationTemp.text.toString()

        if (pressureText.isEmpty()) {
            return
        }

        if (temperatureText.isEmpty() || temperatureText == "-") {
            binding.editTextResultSelectedTemperature.setText("")
            binding.editTextResult.setText("")
            return
        }

        if (saturationTemp.isEmpty()) {
            return
        }

        runOnUiThread {
            val value = if (!isSubcooling){
                calculatorSHSC(temperatureText.replace(",",".").toDouble(), saturationTemp.replace(",",".").toDouble())
            }else{
                calculatorSHSC(saturationTemp.replace(",",".").toDouble(),temperatureText.replace(",",".").toDouble())
            }

            binding.editTextResultSelectedTemperature.setText(Separator.getInstance().doSeparate(viewModel.formattedDecimalForValue(value), Locale.getDefault()))
            binding.editTextResult.setText(Separator.getInstance().doSeparate(viewModel.formattedDecimalForValueSelectedUnit(
                value,
                binding.editTextUnitResultSelectedTemperature.text.toString()
            ), Locale.getDefault()))
        }
    }

    /**
     * Up navigation first closes the custom keyboard if it is open; otherwise it dispatches a back
     * press. It then returns the superclass result.
     */
    override fun onSupportNavigateUp(): Boolean {
        if(binding.keyboard.isVisible){
            binding.keyboard.isVisible = false
        } else {
            onBackPressedDispatcher.onBackPressed()
        }

        return super.onSupportNavigateUp()
    }

    /**
     * Back closes the custom keyboard if it is showing instead of leaving; otherwise it forwards
     * to the dispatcher.
     */
    override fun onBackPressed() {
        if(binding.keyboard.isVisible){
            binding.keyboard.isVisible = false
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Returns minuend - subtrahend; callers order the arguments by mode.
     */
    private fun calculatorSHSC(minuend: Double, subtrahend: Double): Double = minuend - subtrahend
}
