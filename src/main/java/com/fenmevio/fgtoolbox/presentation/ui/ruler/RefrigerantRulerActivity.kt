/*
 * Adds a locale-aware string-to-number parser and a screen that links a refrigerant's saturation
 * temperature and pressure on a scrolling ruler. The selected fluid, temperature unit, temperature
 * point, pressure unit and pressure type are stored as picker indices in ruler preferences.
 * updateRuler sends these to the view model, and the rulerMarkers observer draws the ruler and
 * fills the fields. Scrolling stores the position and rewrites both fields. Typing reaches
 * onPressureTyped or onTemperatureTyped through RulerTextWatcher, which scroll the ruler and
 * rewrite only the other field. The ignoreChanges flags on the watchers and isAutoScrolling stop
 * these updates from triggering each other.
 */
package com.fenmevio.fgtoolbox.presentation.ui.ruler

import android.app.Instrumentation
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.base.BaseActivity
import com.fenmevio.fgtoolbox.databinding.ActivityRefrigerantRulerBinding
import com.fenmevio.fgtoolbox.databinding.BottomSheetDialogPickerBinding
import com.fenmevio.fgtoolbox.extensions.hideKeyboard
import com.fenmevio.fgtoolbox.model.Fluid
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.convertPressure
import extensions.convertTemperature
import extensions.getPressureAbbrev
import extensions.getRulerValuePref
import extensions.getTemperatureAbbrev
import extensions.saveRulerValuePref
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.util.Locale
import model.Pressure
import model.Temperature
import syvetra.separator.Separator

// Função extension robusta para lidar com vírgulas e pontos
fun String.parseToDoubleRobust(): Double? {
    // Strings that are blank or hold only a sign and a separator return null before any work, so
    // partial input while typing gives no number.
    if (this.isBlank() || this == "-" || this == "." || this == "," || this == "-." || this == "-,") return null

    val cleanText = this.trim()

    // Define se o separador de milhar e decimal baseados no sistema do usuário
    val symbols = DecimalFormatSymbols.getInstance()
    // Separators come from the device's default locale, so the same text can parse differently on
    // different devices.
    val groupingSeparator = symbols.groupingSeparator.toString() // Ex: ponto no BR
    val decimalSeparator = symbols.decimalSeparator.toString()   // Ex: vírgula no BR

    // 1. Remove espaços em branco
    var formattedText = cleanText.replace(" ", "").replace("\u00A0", "") // \u00A0 é non-breaking space

    // 2. Remove o separador de milhar quando difere do decimal.
    if(groupingSeparator != decimalSeparator) {
        // Example with '.' as the grouping separator and ',' as the decimal separator: "1.234,5"
        // becomes "1234,5" here and "1234.5" in the next step, which parses to 1234.5.
        formattedText = formattedText.replace(groupingSeparator, "")
    }

    // 3. Substitui o separador decimal do usuário pelo ponto padrão do Kotlin/Double
    if(decimalSeparator != ".") formattedText = formattedText.replace(decimalSeparator, ".")

    // Any characters left that are not numeric give null rather than an exception.
    return formattedText.toDoubleOrNull()
}

/**
 * Implements the text-watcher result listener so that values typed into either field come back
 * through onPressureTyped and onTemperatureTyped.
 */
class RefrigerantRulerActivity : BaseActivity(),
    RulerTextWatcher.RulerTextWatcherResultListener {

    private lateinit var binding: ActivityRefrigerantRulerBinding
    /**
     * Looked up inside the custom keyboard on each access; the !! throws if that layout has no
     * buttonHide.
     */
    private val buttonHide: View
        get() = binding.keyboard.findViewById<View>(R.id.buttonHide)!!

    private lateinit var refTypeList: Array<String>
    private lateinit var temperatureList: Array<String>
    private lateinit var temperaturePointList: Array<String>
    private lateinit var pressureList: Array<String>
    private lateinit var pressureTypeList: Array<String>

    /**
     * Both flags are derived from the preferences by setIsDewPointAndAbsolut and are passed to the
     * view model when the ruler is generated.
     */
    private var isDewPoint = false
    private var isAbsolute = false
    /**
     * Set only around programmatic scrollTo calls, so the scroll listener can tell user scrolls
     * from scrolls caused by typing.
     */
    private var isAutoScrolling = false

    private lateinit var sheetBinding: BottomSheetDialogPickerBinding
    private lateinit var dialog: BottomSheetDialog
    private lateinit var picker: NumberPicker
    private lateinit var tvOk: TextView
    private lateinit var tvTitle: TextView
    private lateinit var viewModel: RefrigerantRulerViewModel

    /**
     * Created in setUpRuler; until then any access to ignoreChanges throws.
     */
    private lateinit var pressureTextWatcher: RulerTextWatcher
    private lateinit var temperatureTextWatcher: RulerTextWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRefrigerantRulerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.isAppearanceLightStatusBars = true
        }

        configStatusBar(binding.refrigerantRulerRootLayout)

        // Order matters: the view model must exist before its LiveData is observed, and
        // setInitValues must run before setUpRuler, because updateRuler reads refTypeList,
        // isDewPoint and isAbsolute.
        configActionBar()
        initViewModel()
        setUpObservables()
        init()
        setInitValues()
        setUpRuler()

        binding.includeLayoutActionbar.onBackAnimationBar.setOnClickListener { onSupportNavigateUp() }

        binding.etTemperature.hideKeyboard(binding.keyboard)
        binding.etPressure.hideKeyboard(binding.keyboard)

        // Tapping a focusable field shows the in-app keyboard and its hide button.
        binding.etTemperature.setOnClickListener { view: View ->
            if (view.isFocusable) {
                buttonHide.visibility = View.VISIBLE
                binding.keyboard.visibility = View.VISIBLE
            }
        }
        binding.etPressure.setOnClickListener { view: View ->
            if (view.isFocusable) {
                buttonHide.visibility = View.VISIBLE
                binding.keyboard.visibility = View.VISIBLE
            }
        }

        // Both fields stay disabled until the first markers arrive and the observer enables them.
        setTemperaturePressureEnabled(false)
    }

    override fun onStop() {
        // Save the instance state explicitly when the activity is stopped but not finishing
        if (!isFinishing) {
            Instrumentation().callActivityOnSaveInstanceState(this, Bundle())
        }
        super.onStop()
    }

    private fun initViewModel() {
        // The repository is given the activity as its context so it can read fluid assets.
        viewModel = ViewModelProvider(this, RefrigerantRulerViewModel.RefrigerantRulerModelFactory(
                RefrigerantRulerRepository(this)))[RefrigerantRulerViewModel::class.java]
    }

    private fun init() {
        sheetBinding = BottomSheetDialogPickerBinding.inflate(layoutInflater)
        picker = sheetBinding.numberpickerMainPicker
        tvOk = sheetBinding.textViewOk
        tvTitle = sheetBinding.textViewTitle
        configDialog()

        // Cancelling the dialog runs the cancel listener from configDialog, so OK regenerates the
        // ruler.
        tvOk.setOnClickListener {
            dialog.cancel()
        }

        binding.run {
            // Each row passes its own view id; the title, list, preference key and label for the
            // picker are all chosen by that id.
            llPressure.setOnClickListener { v -> showDialogPicker(v.id) }

            llTemperature.setOnClickListener { v -> showDialogPicker(v.id) }

            llRefriType.setOnClickListener { v -> showDialogPicker(v.id) }

            llTemperaturePoint.setOnClickListener { v -> showDialogPicker(v.id) }

            llPressureType.setOnClickListener { v -> showDialogPicker(v.id) }

            // One step moves the temperature by 0.25 in the currently selected temperature unit.
            buttonPlus.setOnClickListener { moveRuler(binding.etTemperature, 0.25) }

            buttonLess.setOnClickListener { moveRuler(binding.etTemperature, -0.25) }

            // Pad the ruler with half the container height above and below so its ends can reach the middle marker
            rulerViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
                // For example, a container 800 px high gets 400 px spacers above and below.
                val spacing = rulerViewContainer.height / 2
                // Setting the same heights again would request another layout after every layout.
                if (topRulerSpacing.layoutParams.height == spacing && bottomRulerSpacing.layoutParams.height == spacing) return@addOnGlobalLayoutListener

                topRulerSpacing.apply {
                    layoutParams = layoutParams.apply {
                        height = spacing
                    }
                }
                bottomRulerSpacing.apply {
                    layoutParams = layoutParams.apply {
                        height = spacing
                    }
                }
            }
        }
    }

    /**
     * Unparsable or empty text counts as 0.0. For example, "20,5" in a locale with ',' as the
     * decimal separator plus 0.25 gives 20.75. The watcher is muted while the text is set, and
     * onTemperatureTyped is then called directly so the ruler and pressure follow as if the value
     * had been typed.
     */
    private fun moveRuler(editTextTemperature: EditText, valueTemperature: Double) {
        val stringInput = editTextTemperature.text.toString()
        temperatureTextWatcher.ignoreChanges = true
        val valueTemperatureInput = (stringInput.parseToDoubleRobust()
                ?: 0.0) + valueTemperature
        editTextTemperature.setText(Separator.getInstance().doSeparate(valueTemperatureInput.toString(), Locale.getDefault()))
        temperatureTextWatcher.ignoreChanges = false
        checkCriticalTemperature(valueTemperatureInput)
        editTextTemperature.setSelection(editTextTemperature.text.length)
        onTemperatureTyped(valueTemperatureInput)
    }

    private fun setUpObservables() {
        // The observer runs after generateRangeData publishes markers. It ends the loading state,
        // draws the ruler with the view model's range data, and refreshes the fields for the
        // stored ruler position.
        viewModel.rulerMarkers.observe(this) { markers ->
            setRulerLoading(false)
            setTemperaturePressureEnabled(true)
            binding.rulerView.updateRuler(markers.first, markers.second, viewModel.rulerRangeData)
            updateRulerFieldValuesForCurrentPosition()
        }
    }

    private fun setInitValues() {
        refTypeList = resources.getStringArray(R.array.rulerFluids)
        temperatureList = resources.getStringArray(R.array.temperatures)
        temperaturePointList = resources.getStringArray(R.array.temperaturePoints)
        pressureList = resources.getStringArray(R.array.pressures)
        pressureTypeList = resources.getStringArray(R.array.pressureTypes)

        // Each stored preference is an index into its string array, so the arrays and the stored
        // indices must stay in the same order.
        binding.txtRefType.text = refTypeList[getRulerValuePref(this, "FLUID")]
        binding.txtTempPoint.text = temperaturePointList[getRulerValuePref(this, "TEMP_POINT")]
        binding.txtTemperature.text = temperatureList[getRulerValuePref(this, "TEMP")]
        binding.txtPressure.text = pressureList[getRulerValuePref(this, "PRESS")]
        binding.txPresType.text = pressureTypeList[getRulerValuePref(this, "PRESS_TYPE")]


        // Must run before the abbreviations below, because pressureTypeAbbrev reads isAbsolute.
        setIsDewPointAndAbsolut()

        val pressureAbbr: String?
        val pressureTypeAbbr: String
        val temperatureAbbr: String = getTemperatureAbbrev(getTemperatureId(getRulerValuePref(this,
            "TEMP")))
        pressureAbbr = getPressureAbbrev(getPressureId(getRulerValuePref(this,
            "PRESS")))
        pressureTypeAbbr = pressureTypeAbbrev
        binding.txtRulerTemperature.text = temperatureAbbr
        binding.txtTemperatureAbrevv.text = temperatureAbbr
        binding.txtTemperatureUnit.text = temperatureAbbr
        binding.txtRulerPressureAbrevv.text = pressureAbbr
        binding.txtPressureAbrevv.text = pressureAbbr
        binding.txtPressureUnit.text = pressureAbbr
        binding.txtRulerPressureTypeAbrevv.text = pressureTypeAbbr
        binding.txtPressureTypeAbrevv.text = pressureTypeAbbr
    }

    private fun setUpRuler() {
        // Starts range generation; the watchers, listeners and filters below are attached while
        // the ruler is loading.
        updateRuler()

        temperatureTextWatcher = RulerTextWatcher(RulerTextWatcher.WatchedTextType.TEMPERATURE,
            binding.etTemperature, this)
        pressureTextWatcher = RulerTextWatcher(RulerTextWatcher.WatchedTextType.PRESSURE,
            binding.etPressure, this)

        // NestedScrollView reports the change during scrollTo itself, so setting isAutoScrolling
        // only around that call is enough to skip programmatic scrolls here.
        binding.rulerViewContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (!isAutoScrolling) {
                viewModel.currentRulerPosition = scrollY
                updateRulerFieldValuesForCurrentPosition()
            }
        })

        // Plain text input lets the locale's separators and the minus sign be typed;
        // DecimalDigitsInputFilter limits the characters and allows at most 2 decimal places.
        binding.etPressure.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.etTemperature.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.etPressure.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(binding.etPressure, 2))
        binding.etTemperature.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(binding.etTemperature, 2))
        binding.etPressure.addTextChangedListener(pressureTextWatcher)
        binding.etTemperature.addTextChangedListener(temperatureTextWatcher)
    }

    /**
     * Reads the pressure at the stored ruler position and writes it with the watcher muted, so it
     * is not handled again as typed input. It then recolours the critical state and moves the
     * cursor to the end.
     */
    private fun updatePressureFieldValueForCurrentPosition() {
        val pressure = viewModel.pressureForCurrentPosition()
        pressureTextWatcher.ignoreChanges = true
        binding.etPressure.setText(Separator.getInstance().doSeparate(viewModel.formattedDecimalForValue(pressure), Locale.getDefault()))
        pressureTextWatcher.ignoreChanges = false
        checkCriticalPressure(pressure)
        binding.etPressure.setSelection(binding.etPressure.text.length)
    }

    private fun updateTemperatureFieldValueForCurrentPosition() {
        val temperature = viewModel.temperatureForCurrentPosition()
        temperatureTextWatcher.ignoreChanges = true
        binding.etTemperature.setText(Separator.getInstance().doSeparate(viewModel.formattedDecimalForValue(temperature), Locale.getDefault()))
        temperatureTextWatcher.ignoreChanges = false
        checkCriticalTemperature(temperature)
        binding.etTemperature.setSelection(binding.etTemperature.text.length)
    }

    /**
     * Refreshes both fields and then the fluid data; called after a user scroll and after new
     * markers arrive.
     */
    private fun updateRulerFieldValuesForCurrentPosition() {
        updatePressureFieldValueForCurrentPosition()
        updateTemperatureFieldValueForCurrentPosition()
        updateFluidValues()
    }

    private fun updateFluidValues() {

        val fluid = viewModel.currentFluid

        // The results are cleared first, so fluid properties that are null stay blank instead of
        // showing the previous fluid's values.
        clearResults()

        fluid.odp?.let { odp ->
            binding.txtResultOPD.text = odp.toString()
        }

        fluid.gwp?.let { gwp ->
            binding.txtResulGWP.text = gwp.toString()
        }

        fluid.securityGroup?.let { securityGroup ->
            binding.txtResulSecurityGroup.text = securityGroup
        }

        // criticalPressureKpa is rounded half-even to 2 places, and the unit is chosen by a
        // case-insensitive substring match on the pressure unit label, with bar checked before
        // mca. Example with 4900: bar gives 4900 / 14.504 = 337.837…, shown as 337.83 because it
        // is rounded down; mca gives 4900 × 0.7030889359784 = 3445.135…, shown as 3445.13. Any
        // other unit shows the rounded value unchanged.
        fluid.criticalPressureKpa.let { criticalPressure ->
            val pressureCriticalKPA = BigDecimal(criticalPressure.toDouble())
                .setScale(2, RoundingMode.HALF_EVEN)
            val unit = binding.txtPressureUnit.text
            if (unit.contains(Pressure.KILOPASCAL.abbrev, ignoreCase = true)) {
                // The kPa case shows fluid.criticalPressure directly, not the rounded
                // criticalPressureKpa.
                binding.txtResulCriticalPressure.text = "${fluid.criticalPressure.toDouble()} "
            } else {
                var convertedValue = pressureCriticalKPA
                when {
                    unit.contains(Pressure.BAR.abbrev, ignoreCase = true) -> {
                        convertedValue = pressureCriticalKPA.divide(
                            BigDecimal(14.504),
                            MathContext.DECIMAL128
                        ).setScale(2, RoundingMode.DOWN)
                    }
                    unit.contains(Pressure.MCA.abbrev, ignoreCase = true) -> {
                        convertedValue = pressureCriticalKPA.multiply(
                            BigDecimal(0.7030889359784),
                            MathContext.DECIMAL128
                        ).setScale(2, RoundingMode.DOWN)
                    }
                }
                binding.txtResulCriticalPressure.text = "$convertedValue "
            }
        }

        // Example with boiling = 239.00: Celsius gives 239.00 − 273.15 = −34.15, and Fahrenheit
        // gives −34.15 × 1.8 + 32 = −29.47. Any other unit shows 239.00 unchanged.
        fluid.boiling?.let { boiling ->
            val boilingK = BigDecimal(boiling.toDouble())
                .setScale(2, RoundingMode.HALF_EVEN)
            val unit: CharSequence = binding.txtTemperatureUnit.text
            var convertedValue = boilingK
            when {
                (unit.contains(Temperature.CELCIUS.abbrev, ignoreCase = true)) -> {
                    convertedValue = boilingK.subtract(BigDecimal(273.15))
                        .setScale(2, RoundingMode.HALF_EVEN)
                }
                (unit.contains(Temperature.FAHRENHEIT.abbrev, ignoreCase = true)) -> {
                    convertedValue = (boilingK.subtract(BigDecimal(273.15)))
                        .multiply(BigDecimal(1.8))
                        .add(BigDecimal(32))
                        .setScale(2, RoundingMode.HALF_EVEN)
                }
            }
            binding.txtResulBoiling.text = "$convertedValue "
        }
    }

    /**
     * The typed pressure is mapped to a ruler index and then to a scroll offset. The scroll
     * listener is suppressed so it does not overwrite the field being typed in, which is why
     * currentRulerPosition is set here by hand. Only the temperature field is rewritten.
     */
    override fun onPressureTyped(pressure: Double) {
        checkCriticalPressure(pressure)
        val index = viewModel.indexForPressure(pressure)
        val scrollPosition = viewModel.scrollPositionForIndex(index)
        isAutoScrolling = true
        binding.rulerViewContainer.scrollTo(0, scrollPosition)
        isAutoScrolling = false
        viewModel.currentRulerPosition = scrollPosition
        updateTemperatureFieldValueForCurrentPosition()
    }

    /**
     * Mirror of onPressureTyped: the ruler follows the typed temperature, and only the pressure
     * field is rewritten.
     */
    override fun onTemperatureTyped(temperature: Double) {
        checkCriticalTemperature(temperature)
        val index = viewModel.indexForTemperature(temperature)
        val scrollPosition = viewModel.scrollPositionForIndex(index)
        isAutoScrolling = true
        binding.rulerViewContainer.scrollTo(0, scrollPosition)
        isAutoScrolling = false
        viewModel.currentRulerPosition = scrollPosition
        updatePressureFieldValueForCurrentPosition()
    }

    /**
     * The threshold comes from convertPressure, given the selected unit id,
     * Fluid.defaultPressureUnit and the fluid's critical pressure, and is rounded down to 2
     * places. A pressure at or above it turns the pressure labels and field to the exceeded colour
     * and shows the critical label.
     */
    private fun checkCriticalPressure(pressure: Double) {
        val idPressure = getPressureId(getRulerValuePref(this, "PRESS"))
        val fluid = viewModel.currentFluid
        if (pressure >= convertPressure(idPressure,
                Fluid.defaultPressureUnit.id,
                fluid.criticalPressure)
                .setScale(2, RoundingMode.DOWN).toDouble()) {
            val color: Int = ResourcesCompat.getColor(resources, R.color.exceededLineColor, null)
            binding.run {
                pressureTitle.setTextColor(color)
                txtPressureAbrevv.setTextColor(color)
                txtPressureTypeAbrevv.setTextColor(color)
                etPressure.setTextColor(color)
                pressureTitle.text = getString(R.string.pressure)
                pressureTitleCritical.setTextColor(color)
                pressureTitleCritical.visibility = View.VISIBLE
            }
        } else {
            val color: Int = ResourcesCompat.getColor(resources, R.color.black_new, null)
            binding.run {
                pressureTitle.setTextColor(color)
                txtPressureAbrevv.setTextColor(color)
                txtPressureTypeAbrevv.setTextColor(color)
                etPressure.setTextColor(color)
                pressureTitle.text = getString(R.string.pressure)
                pressureTitle.visibility = View.VISIBLE
                // INVISIBLE keeps the critical label's space, so the layout does not shift when
                // the state changes.
                pressureTitleCritical.visibility = View.INVISIBLE
            }
        }
    }

    private fun checkCriticalTemperature(temperature: Double) {
        val idTemperature = getTemperatureId(getRulerValuePref(this, "TEMP"))
        val fluid = viewModel.currentFluid

        // The 0.1 margin flags values just below the limit. For example, with a threshold of
        // 96.74, a typed 96.65 becomes 96.75 and is flagged.
        if (temperature + 0.1 >= convertTemperature(idTemperature,
                Fluid.defaultTemperatureUnit.id,
                fluid.criticalTemperature)
                .setScale(2, RoundingMode.DOWN).toDouble()) {
            val color: Int = ResourcesCompat.getColor(resources, R.color.exceededLineColor, null)
            binding.run {
                temperatureTitle.setTextColor(color)
                txtTemperatureAbrevv.setTextColor(color)
                etTemperature.setTextColor(color)
                temperatureTitle.text = getString(R.string.temperature)
                temperatureTitleCritical.setTextColor(color)
                temperatureTitleCritical.visibility = View.VISIBLE
            }

        } else {
            val color: Int = ResourcesCompat.getColor(resources, R.color.black_new, null)
            binding.run {
                temperatureTitle.setTextColor(color)
                txtTemperatureAbrevv.setTextColor(color)
                etTemperature.setTextColor(color)
                temperatureTitle.text = getString(R.string.temperature)
                temperatureTitle.visibility = View.VISIBLE
                temperatureTitleCritical.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the spinner, disables input and requests new range data from the current preferences.
     * The rulerMarkers observer reverses all of this when the data arrives.
     */
    private fun updateRuler() {
        setRulerLoading(true)
        setTemperaturePressureEnabled(false)

        val temperature = getTemperatureId(getRulerValuePref(this, "TEMP"))
        val pressureUnit = getPressureId(getRulerValuePref(this, "PRESS"))
        val fluidName = refTypeList[getRulerValuePref(this, "FLUID")]

        viewModel.generateRangeData(fluidName,
            temperature,
            pressureUnit,
            isDewPoint,
            isAbsolute)
    }

    /**
     * The loading state also disables the picker rows and step buttons and clears the fluid
     * results, so nothing can be changed or read while the ruler is being rebuilt.
     */
    private fun setRulerLoading(loading: Boolean) {
        if (loading) {
            binding.run {
                rulerProgress.visibility = View.VISIBLE
                rulerViewContainer.visibility = View.INVISIBLE
                rulerMiddleView.visibility = View.INVISIBLE
                rulerButtonListEnabled(false)
                clearResults()
            }
        } else {
            binding.run {
                rulerProgress.visibility = View.INVISIBLE
                rulerViewContainer.visibility = View.VISIBLE
                rulerMiddleView.visibility = View.VISIBLE
                rulerButtonListEnabled(true)
            }
        }
    }

    private fun clearResults() {
        binding.run {
            txtResultOPD.text = ""
            txtResulGWP.text = ""
            txtResulSecurityGroup.text = ""
            txtResulCriticalPressure.text = ""
            txtResulBoiling.text = ""
        }
    }

    private fun rulerButtonListEnabled(isEnabled: Boolean) {
         binding.run {
             llPressure.setEnabled(isEnabled)
             llTemperature.setEnabled(isEnabled)
             llRefriType.setEnabled(isEnabled)
             llTemperaturePoint.setEnabled(isEnabled)
             llPressureType.setEnabled(isEnabled)
             buttonPlus.setEnabled(isEnabled)
             buttonLess.setEnabled(isEnabled)
         }
    }

    private fun setTemperaturePressureEnabled(isEnabled: Boolean) {
        binding.run {
            etTemperature.setEnabled(isEnabled)
            etPressure.setEnabled(isEnabled)
        }
    }

    /**
     * Index 0 is Celsius and 1 is Fahrenheit; any other index is Kelvin. The order must match
     * R.array.temperatures, because the label and the id are taken from the same stored index.
     */
    private fun getTemperatureId(position: Int): Int {
        var id: Int
        when (position) {
            0 ->
                id = Temperature.CELCIUS.id

            1 ->
                id = Temperature.FAHRENHEIT.id

            else ->
                id = Temperature.KELVIN.id

        }
        return id
    }

    /**
     * Index 0 is kPa, 1 is psi and 2 is bar; any other index is mca. The order must match
     * R.array.pressures.
     */
    private fun getPressureId(position: Int): Int {
        var id: Int
        when (position) {
            0 ->
                id = Pressure.KILOPASCAL.id

            1 ->
                id = Pressure.PSI.id

            2 ->
                id = Pressure.BAR.id

            else ->
                id = Pressure.MCA.id
        }
        return id
    }

    /**
     * The one picker and dialog are shared by all five rows, so each opening reloads the values
     * and replaces the change listener for the row that was tapped.
     */
    private fun showDialogPicker(viewId: Int) {
        val isFluid = viewId == R.id.llRefriType
        val dialogTitle = getDialogTitleBy(viewId)
        tvTitle.text = dialogTitle
        val pickerValues = getListPickerBy(viewId)
        val keyPref = getKeyPrefBy(viewId)
        configPicker(pickerValues, keyPref, isFluid)
        setPickerValueChanged(viewId, pickerValues)
        dialog.show()
    }

    private fun setPickerValueChanged(viewId: Int, listPicker: Array<String>) {
        // Each change is saved at once and updates the label and abbreviations, but the ruler is
        // regenerated only when the dialog is cancelled.
        picker.setOnValueChangedListener { _, _, newVal ->
            saveRulerValuePref(this@RefrigerantRulerActivity, getKeyPrefBy(viewId), newVal)
            setIsDewPointAndAbsolut()

            getTextViewBy(viewId).text = listPicker[picker.value]

            if (viewId == R.id.llTemperature) {
                val abbr: String = getTemperatureAbbrev(
                    getTemperatureId(newVal))
                binding.txtRulerTemperature.text = abbr
                binding.txtTemperatureAbrevv.text = abbr
                binding.txtTemperatureUnit.text = abbr
            }

            if (viewId == R.id.llPressure) {
                val abbr: String? = getPressureAbbrev(getPressureId(newVal))
                binding.txtRulerPressureAbrevv.text = abbr
                binding.txtPressureAbrevv.text = abbr
                binding.txtPressureUnit.text = abbr
            }

            if (viewId == R.id.llPressureType) {
                val abbr: String = pressureTypeAbbrev
                binding.txtRulerPressureTypeAbrevv.text = abbr
                binding.txtPressureTypeAbrevv.text = abbr
            }
        }
    }

    private fun getDialogTitleBy(viewId: Int): String {
        return when (viewId) {
            R.id.llPressure -> resources.getString(R.string.pressure)
            R.id.llTemperature -> resources.getString(R.string.temperature)
            R.id.llRefriType -> resources.getString(R.string.activity_ref_ruler_ref_type)
            R.id.llTemperaturePoint -> resources.getString(R.string.activity_ref_ruler_point)
            else -> resources.getString(R.string.activity_ref_ruler_pressure_type)
        }
    }

    private fun getListPickerBy(viewId: Int): Array<String> {
        return when (viewId) {
            R.id.llPressure -> pressureList
            R.id.llTemperature -> temperatureList
            R.id.llRefriType -> refTypeList
            R.id.llTemperaturePoint -> temperaturePointList
            else -> pressureTypeList
        }
    }

    private fun getKeyPrefBy(viewId: Int): String {
        return when (viewId) {
            R.id.llPressure -> "PRESS"
            R.id.llTemperature -> "TEMP"
            R.id.llRefriType -> "FLUID"
            R.id.llTemperaturePoint -> "TEMP_POINT"
            else -> "PRESS_TYPE"
        }
    }

    private fun getTextViewBy(viewId: Int): TextView {
        return when (viewId) {
            R.id.llPressure -> binding.txtPressure
            R.id.llTemperature -> binding.txtTemperature
            R.id.llRefriType -> binding.txtRefType
            R.id.llTemperaturePoint -> binding.txtTempPoint
            else -> binding.txPresType
        }
    }

    /**
     * Suffix shown next to pressures: "(a)" when isAbsolute is set, otherwise "(g)".
     */
    private val pressureTypeAbbrev: String
        get() {
            return if (isAbsolute) "(a)" else "(g)"
        }

    private fun configDialog() {
        dialog = BottomSheetDialog(this)
        // Any cancel, whether by OK, back or touching outside, regenerates the ruler, even if no
        // value was changed.
        dialog.setOnCancelListener { updateRuler() }
        dialog.setContentView(sheetBinding.root)
    }

    private fun setIsDewPointAndAbsolut() {
        // TEMP_POINT index 0 selects the dew point, and PRESS_TYPE index 1 selects absolute
        // pressure.
        isDewPoint = getRulerValuePref(this, "TEMP_POINT") == 0
        isAbsolute = getRulerValuePref(this, "PRESS_TYPE") == 1
    }

    private fun configPicker(
        pickerValues: Array<String>,
        key: String,
        isFluid: Boolean,
    ) {
        // Clearing the displayed values first lets the range change to a list of another length;
        // NumberPicker rejects displayed values shorter than its range.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = pickerValues.size - 1
        var value = getRulerValuePref(this, key)

        if (isFluid && value == 0) {
            value = 0
        }
        picker.value = value
        picker.displayedValues = pickerValues
    }

    private fun configActionBar() {
        supportActionBar?.hide()
        binding.includeLayoutActionbar.run {
            titleAnimationBar.text = getString(R.string.title_activity_ref_ruler)
            imageViewIconAnimationBar.setImageResource(R.drawable.ruler_icon_home)
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // While the custom keyboard is visible, Up only hides it; otherwise it goes to the back
        // dispatcher.
        if (binding.keyboard.isVisible) binding.keyboard.visibility = View.GONE else onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Back follows the same rule: it first hides the keyboard if it is visible.
     */
    override fun onBackPressed() {
        if (binding.keyboard.isVisible) binding.keyboard.visibility = View.GONE else onBackPressedDispatcher.onBackPressed()
    }
}
