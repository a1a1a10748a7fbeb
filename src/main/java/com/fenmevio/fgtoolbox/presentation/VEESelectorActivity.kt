/*
 * Collects refrigeration inputs (fluid, condensation and evaporation temperatures, evaporator
 * capacity and unit, subcooling, overheating, application type), looks up valve capacities for the
 * fluid in a JSON asset and opens a result screen with the valves that fit. Each picker value is
 * stored in preferences as an index into a list rebuilt from string arrays, so a chosen position
 * survives a switch between Celsius and Fahrenheit. The R23, R508B and R744 fluids read their
 * temperature lists from their own arrays and keep their indices under their own keys. Calculate
 * runs getFieldValue, clearLists, getValves and showResult in that order, because each step reads
 * what the previous one wrote.
 */
package com.fenmevio.fgtoolbox.presentation

import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.base.BaseActivity
import com.fenmevio.fgtoolbox.databinding.ActivityVeeSelectorBinding
import com.fenmevio.fgtoolbox.databinding.AlertTypeApplicationBinding
import com.fenmevio.fgtoolbox.databinding.BottomSheetDialogPickerBinding
import com.fenmevio.fgtoolbox.extensions.addDecimalLimiter
import com.fenmevio.fgtoolbox.extensions.addDecimalLimiterComma
import com.fenmevio.fgtoolbox.extensions.getJsonDataFromAsset
import com.fenmevio.fgtoolbox.extensions.hideKeyboard
import com.fenmevio.fgtoolbox.model.MeasureUnit
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import extensions.convertRefrigerationCapacity
import extensions.getListUnits
import extensions.getTypeApplicationPref
import extensions.getVeeSelectorAdvancedPref
import extensions.getVeeSelectorTempPref
import extensions.getVeeSelectorValuePref
import extensions.saveTypeApplicationPref
import extensions.saveVeeSelectorPref
import extensions.saveVeeSelectorValuePref

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Normalizer
import java.util.Locale

import kotlin.math.round
import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import model.RefrigerationCapacity
import model.ValveFluid
import model.ValveResult

/**
 * Screen for the valve selection form; one BottomSheetDialog with a NumberPicker is shared by all
 * six list fields and is refilled each time it opens.
 */
class VEESelectorActivity : BaseActivity() {

    /**
     * Process-wide, public values written by getFieldValue on Calculate, so other classes can read
     * the last application text after this activity is gone.
     */
    companion object {
        /**
         * Text typed in the application field after specialCharacterRemover has processed it.
         */
        var inputApplication : String = ""
        /**
         * The displayed, localized application type at the moment Calculate was pressed.
         */
        var fieldTypeApplication : String = ""
    }

    /**
     * Set in onCreate before any other method touches a view; every helper below reads views
     * through it.
     */
    private lateinit var binding: ActivityVeeSelectorBinding
    /**
     * Binding for the shared picker sheet, built once by configDialog; showDialogPicker only
     * replaces its title text and listeners.
     */
    private lateinit var sheetBinding: BottomSheetDialogPickerBinding
    /**
     * The single picker reused for every list field; configPicker resets its range and labels
     * before each use.
     */
    private lateinit var picker: NumberPicker
    /**
     * lateinit, so onPause checks isInitialized before dismissing it.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Loaded from the asset named after the chosen fluid by getFieldValue; getValves reads it, so
     * it must be loaded first.
     */
    private lateinit var valveFluid : ValveFluid

    /**
     * Decides whether the temperature lists are built with a °C suffix or converted to °F, and how
     * getFieldValue parses the field text back.
     */
    private var isCelsius = false
    /**
     * Mirrors the advanced switch; when false, subcooling and overheating are locked to fixed list
     * entries.
     */
    private var isAdvanced = false
    /**
     * Set true by initValueRefTypeException when the saved fluid is R744.
     */
    private var isRefTypeException = false

    /**
     * Fluid names from the valveFluids array; the saved VEE_SELECTOR_FLUID index points into it,
     * and each name is also the asset file name read by getValveFluid.
     */
    private lateinit var refTypeList : Array<String>

    /**
     * Full unit labels shown in the picker; same order and length as the abbreviation list, since
     * both are filled in the same loop.
     */
    private val evaporatorCapacityListUnit = mutableListOf<String>()
    /**
     * Short unit texts written into the unit field; the saved VEE_SELECTOR_EVAP_CAPACITY index
     * selects from this list.
     */
    private val evaporatorCapacityAbbrevList = mutableListOf<String>()

    /**
     * Capacity typed by the user in the selected unit; Delegates.notNull throws if it is read
     * before getFieldValue sets it.
     */
    private var fieldEvaporatorCapacity by Delegates.notNull<Double>()
    /**
     * Subcooling in Celsius degrees, looked up in the correction table by getFactorFromTable.
     */
    private var fieldSubcooling by Delegates.notNull<Double>()
    /**
     * Overheating in Celsius degrees, used like subcooling but with the second table column.
     */
    private var fieldOverheating by Delegates.notNull<Double>()
    /**
     * Celsius condensation temperature as text, used as a map key into the valve capacity table.
     */
    private lateinit var fildCondensationTemp: String
    /**
     * Celsius evaporation temperature as text, used as the inner map key into the capacity table.
     */
    private lateinit var fildEvaporationTemp: String

    /**
     * Sorted in showResult, which adds only its first entry to the result.
     */
    private val aboveOneList = mutableListOf<ValveResult>()
    /**
     * Valves that passed the load filter in getValves, all of which go to the result screen.
     */
    private val belowOneList = mutableListOf<ValveResult>()
    /**
     * Filled by showResult and sent to the result screen; cleared with the other lists before
     * every calculation.
     */
    private val resultList = mutableListOf<ValveResult>()

    /**
     * Looked up in the custom keyboard layout on every access; the !! throws if the layout has no
     * such button.
     */
    private val buttonHide: Button
        get() = binding.keyboard.findViewById<Button>(R.id.buttonHide)!!

    /**
     * Hidden in onCreate, since the capacity field takes no negative numbers.
     */
    private val buttonPositiveNegative: Button
        get() = binding.keyboard.findViewById<Button>(R.id.buttonPositiveNegative)!!

    /**
     * Sets up the form; the order of calls matters, as setInitValues reads the fluid list, unit
     * lists and flags that init loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityVeeSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val veeSelectorRootLayout = binding.veeSelectorRootLayout

        // Dark status bar icons for the light background.
        WindowInsetsControllerCompat(window, window.decorView).apply { isAppearanceLightStatusBars = true }

        this.configStatusBar(veeSelectorRootLayout)
        this.configActionBar()
        // Must run before setInitValues: it fills refTypeList and the unit lists that the initial
        // values index into.
        this.init()
        this.setInitValues()

        val editTextEvaporatorCapacity = binding.editTextEvaporatorCapacity
        val keyboard = binding.keyboard
        // Replaces the system keyboard on the capacity field with the in-layout keyboard view.
        editTextEvaporatorCapacity.hideKeyboard(keyboard)

        buttonPositiveNegative.visibility = View.INVISIBLE

        // Tapping the capacity field closes any system keyboard and shows the custom keyboard and
        // its bottom spacer while the field is focusable, or hides both otherwise.
        binding.editTextEvaporatorCapacity.setOnClickListener {
            this.currentFocus?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                    it.windowToken,
                    0
                )
            }
            if (it.isFocusable) {
                buttonHide.visibility = View.VISIBLE
                binding.keyboard.visibility = View.VISIBLE
                binding.viewBottom.visibility = View.VISIBLE
            } else {
                buttonHide.visibility = View.GONE
                binding.keyboard.visibility = View.GONE
                binding.viewBottom.visibility = View.GONE
            }
        }

        // Hides the custom keyboard and spacer only when the spacer is showing, so repeat taps do
        // nothing.
        this.buttonHide.setOnClickListener {
            if (binding.viewBottom.visibility == View.VISIBLE) {
                binding.viewBottom.visibility = View.GONE
                binding.keyboard.visibility = View.GONE
            }
        }

        // Closes a system keyboard that a restored focus might have opened.
        this.currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }

        // The free-text application field uses the system keyboard: the custom one is hidden
        // first, and returning false lets the field still take focus and place its cursor.
        binding.editTextInputApplication.setOnTouchListener { _, _ ->
            this.currentFocus?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                    it.windowToken,
                    0
                )
            }
            if (binding.keyboard.visibility == View.VISIBLE) {
                binding.viewBottom.visibility = View.GONE
                binding.keyboard.visibility = View.GONE
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            false
        }

        binding.includeLayoutActionbarVee.onBackAnimationBar.setOnClickListener {
            this.onSupportNavigateUp()
        }

        // Paints the unit toggle from the saved preference; the click listeners below repaint it
        // later.
        if (getVeeSelectorTempPref(this, "IS_CELSIUS")) {
            binding.buttonCelcius.setBackgroundResource(R.drawable.vee_temp_bg_left_active)
            binding.buttonCelcius.setTextColor(Color.WHITE)
            binding.buttonFahrenheit.setBackgroundResource(R.drawable.vee_temp_bg_right_not)
            binding.buttonFahrenheit.setTextColor(
                ContextCompat.getColor(
                    this.applicationContext,
                    R.color.black_new
                )
            )

        } else {
            binding.buttonFahrenheit.setBackgroundResource(R.drawable.vee_temp_bg_right_active)
            binding.buttonFahrenheit.setTextColor(Color.WHITE)
            binding.buttonCelcius.setBackgroundResource(R.drawable.vee_temp_bg_left_not)
            binding.buttonCelcius.setTextColor(
                ContextCompat.getColor(
                    this.applicationContext,
                    R.color.black_new
                )
            )
        }

        // Acts only when the button text matches the Celsius string, then stores the choice and
        // rebuilds every temperature field through selectTemperature.
        binding.buttonCelcius.setOnClickListener {

            if (binding.buttonCelcius.text == getString(R.string.celcius)) {
                binding.buttonCelcius.setBackgroundResource(R.drawable.vee_temp_bg_left_active)
                binding.buttonCelcius.setTextColor(Color.WHITE)
                binding.buttonFahrenheit.setBackgroundResource(R.drawable.vee_temp_bg_right_not)
                binding.buttonFahrenheit.setTextColor(
                    ContextCompat.getColor(
                        this.applicationContext,
                        R.color.black_new
                    )
                )

                isCelsius = true
                selectTemperature(isCelsius)

            }
        }

        // Same as the Celsius button, with the highlight and flag reversed.
        binding.buttonFahrenheit.setOnClickListener {

            if (binding.buttonFahrenheit.text == getString(R.string.fahrenheit)) {
                binding.buttonFahrenheit.setBackgroundResource(R.drawable.vee_temp_bg_right_active)
                binding.buttonFahrenheit.setTextColor(Color.WHITE)
                binding.buttonCelcius.setBackgroundResource(R.drawable.vee_temp_bg_left_not)
                binding.buttonCelcius.setTextColor(
                    ContextCompat.getColor(
                        this.applicationContext,
                        R.color.black_new
                    )
                )

                isCelsius = false
                selectTemperature(isCelsius)
            }
        }

        // The type field opens a dialog instead of taking typed text.
        binding.editTextTypeApplication.setOnClickListener{
            alertDialogTypeApplication()
        }

        // Fills the type field from the saved preference once the listeners are attached.
        setEditTextTypeApplication()
    }

    /**
     * The preference holds the untranslated tokens "Refrigeration" or "Climatisation", which are
     * shown here as localized strings; any other non-empty value shows the climatisation text, and
     * an empty one shows the placeholder.
     */
    private fun setEditTextTypeApplication() {
        val typePref = getTypeApplicationPref(this, "VEE_SELECTOR_TYPE_APPLICATION")

        if(typePref != ""){
            if(typePref == "Refrigeration"){
                binding.editTextTypeApplication.setText(getString(R.string.refrigeration))
            }else{
                binding.editTextTypeApplication.setText(getString(R.string.climatisation))
            }
        }else{
            binding.editTextTypeApplication.setText(R.string.empty)
        }
    }

    /**
     * Wires the type dialog; a tapped row is marked by a tag, while a row preselected by
     * setSelection is marked only by its visible check mark, so Confirm checks both.
     */
    private fun selectTheTypeOfApplication(
        alertDialogBinding: AlertTypeApplicationBinding,
        alertDialog: AlertDialog
    ) {
        // This click does not clear the climate tag, but Confirm tests the refrigeration tag
        // first, so the last refrigeration tap still wins.
        alertDialogBinding.selectRefrigeration.setOnClickListener {
            alertDialogBinding.selectRefrigeration.tag = "Refrigeration"
            alertDialogBinding.checkRefrigeration.visibility = View.VISIBLE
            alertDialogBinding.checkClimateControl.visibility = View.INVISIBLE

            alertDialogBinding.selectRefrigeration.setBackgroundResource(R.drawable.background_enabled_select_type_application)
            alertDialogBinding.selectClimateControl.setBackgroundResource(R.drawable.background_disable_select_type_application)
        }

        // Clearing the refrigeration tag lets the climate tag decide on Confirm.
        alertDialogBinding.selectClimateControl.setOnClickListener {
            alertDialogBinding.selectClimateControl.tag = "Climatisation"
            alertDialogBinding.selectRefrigeration.tag = null
            alertDialogBinding.checkRefrigeration.visibility = View.INVISIBLE
            alertDialogBinding.checkClimateControl.visibility = View.VISIBLE

            alertDialogBinding.selectRefrigeration.setBackgroundResource(R.drawable.background_disable_select_type_application)
            alertDialogBinding.selectClimateControl.setBackgroundResource(R.drawable.background_enabled_select_type_application)
        }

        // Back leaves the preference alone and resets the field from it, dropping any choice made
        // in the dialog.
        alertDialogBinding.buttonBackTypeApplication.setOnClickListener {
            setEditTextTypeApplication()
            alertDialog.dismiss()
        }

        // Example: the dialog opens with Climatisation saved and the user presses Confirm
        // untouched; no tag is set, so the check-mark fallback saves Climatisation again and shows
        // its localized text.
        alertDialogBinding.buttonConfirmTypeApplication.setOnClickListener {
            if(alertDialogBinding.selectRefrigeration.tag == "Refrigeration"){

                binding.editTextTypeApplication.setText(getString(R.string.refrigeration))
                saveTypeApplicationPref(this,"VEE_SELECTOR_TYPE_APPLICATION", "Refrigeration")

            }else if(alertDialogBinding.selectClimateControl.tag == "Climatisation"){

                binding.editTextTypeApplication.setText(getString(R.string.climatisation))
                saveTypeApplicationPref(this,"VEE_SELECTOR_TYPE_APPLICATION", "Climatisation")

            }else{

                // Fallback for a confirm without any tap: the check mark set by setSelection
                // decides the saved value.
                if(alertDialogBinding.checkRefrigeration.visibility == View.VISIBLE){
                    binding.editTextTypeApplication.setText(getString(R.string.refrigeration))
                    saveTypeApplicationPref(this,"VEE_SELECTOR_TYPE_APPLICATION", "Refrigeration")
                }else if(alertDialogBinding.checkClimateControl.visibility == View.VISIBLE){
                    binding.editTextTypeApplication.setText(getString(R.string.climatisation))
                    saveTypeApplicationPref(this,"VEE_SELECTOR_TYPE_APPLICATION", "Climatisation")
                }

            }

            // Dismissed in every branch, even when neither row is marked and nothing is saved.
            alertDialog.dismiss()
        }
    }

    /**
     * Shows the saved token as the preselected row; any other value, including an empty one,
     * leaves the rows as the layout defines them.
     */
    private fun setSelection(data:String, alertDialogBinding: AlertTypeApplicationBinding){
        if(data == "Refrigeration"){

            alertDialogBinding.checkRefrigeration.visibility = View.VISIBLE
            alertDialogBinding.checkClimateControl.visibility = View.INVISIBLE

            alertDialogBinding.selectRefrigeration.setBackgroundResource(R.drawable.background_enabled_select_type_application)
            alertDialogBinding.selectClimateControl.setBackgroundResource(R.drawable.background_disable_select_type_application)

        }else if(data == "Climatisation"){

            alertDialogBinding.checkRefrigeration.visibility = View.INVISIBLE
            alertDialogBinding.checkClimateControl.visibility = View.VISIBLE

            alertDialogBinding.selectRefrigeration.setBackgroundResource(R.drawable.background_disable_select_type_application)
            alertDialogBinding.selectClimateControl.setBackgroundResource(R.drawable.background_enabled_select_type_application)

        }
    }

    /**
     * A touch down outside the focused EditText clears its focus and closes the system keyboard;
     * the event is then passed on as usual, so the touched view still gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Calculate stays disabled for one second after each resume, then turns on only if a capacity
     * is entered; the coroutine runs on Main, so it can touch views.
     */
    override fun onResume() {
        super.onResume()
        binding.buttonCalculate.isEnabled = false
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            if (binding.editTextEvaporatorCapacity.text.isNotEmpty()) {
                binding.buttonCalculate.isEnabled = true
            }
        }
        // Keeps the system keyboard closed when the screen comes back, since the capacity field
        // uses the custom keyboard.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Refreshes the type field in case the preference changed while the screen was away.
        setEditTextTypeApplication()
    }

    override fun onPause() {
        super.onPause()
        // The sheet is lateinit and built in init, so the check avoids a read before it exists.
        if (::dialog.isInitialized) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onStop() {
        if (!isFinishing) {
            val instrumentation = Instrumentation()
            instrumentation.callActivityOnSaveInstanceState(this, Bundle())
        }
        super.onStop()
    }

    /**
     * Stores the unit and rewrites all four temperature fields from their saved indices, so a
     * position such as the third entry stays selected and only its label changes, for example from
     * 35°C to 95°F.
     */
    private fun selectTemperature(isCelsius: Boolean) {
        saveVeeSelectorPref(this, "IS_CELSIUS", isCelsius)

        val cdList = this.getCondesationTempList()
        // Uses the generic key, so the fluid-specific indices are not read here.
        this.setValues("VEE_SELECTOR_COND_TEMP", cdList, binding.editTextCondensationTemp)

        val evList = this.getEvaporationTempList()
        this.setValues("VEE_SELECTOR_EVAP_TEMP", evList, binding.editTextEvaporationTemp)

        val scList = this.getSubcoolingList()
        this.setValues("VEE_SELECTOR_SUBCOOLING", scList, binding.editTextSubcooling)

        val ohList = this.getOverheatingList()
        this.setValues("VEE_SELECTOR_OVERHEATING", ohList, binding.editTextOverheating)
    }

    /**
     * Loads the saved flags and lists, builds the picker sheet and attaches the listeners that run
     * the form.
     */
    private fun init() {
        isCelsius = getVeeSelectorTempPref(this, "IS_CELSIUS")
        isAdvanced = getVeeSelectorAdvancedPref(this, "IS_ADVANCED")

        // Order of this array defines the saved fluid indices, so reordering it moves every saved
        // choice.
        refTypeList = resources.getStringArray(R.array.valveFluids)
        setEvaporatorCapacityList()

        this.configDialog()

        // Shared by the six list fields; consuming ACTION_UP opens the picker and keeps the field
        // from handling the tap as an edit, while other actions return false and pass on.
        val itemTouchListener = View.OnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                this.showDialogPicker(view.id)
                return@OnTouchListener true
            }
            false
        }

        binding.editTextRefType.setOnTouchListener(itemTouchListener)
        binding.editTextCondensationTemp.setOnTouchListener(itemTouchListener)
        binding.editTextEvaporationTemp.setOnTouchListener(itemTouchListener)
        binding.editTextEvaporatorCapacityUnit.setOnTouchListener(itemTouchListener)
        binding.editTextSubcooling.setOnTouchListener(itemTouchListener)
        binding.editTextOverheating.setOnTouchListener(itemTouchListener)

        // Also sets the switch from isAdvanced before its listener is attached, so restoring it
        // fires no callback.
        this.clickSwitchAdvanced()

        separatorFormat(binding.editTextEvaporatorCapacity)

        // Runs on every edit of the capacity field and keeps Calculate enabled only while the
        // field holds a usable value.
        binding.editTextEvaporatorCapacity.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Holds the locale's decimal separator, not a pattern; it is appended to the
                // allowed digits.
                val decimalRegex: String =
                    (DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat)
                        .decimalFormatSymbols.getDecimalSeparator().toString()

                binding.editTextEvaporatorCapacity.keyListener =
                    DigitsKeyListener.getInstance("0123456789$decimalRegex")

                // A lone "0" is wiped; setText("") re-enters this watcher with empty text, which
                // leaves Calculate disabled.
                if (s.toString() == "0") {
                    binding.editTextEvaporatorCapacity.setText("")
                    binding.buttonCalculate.isEnabled = false
                } else {
                    binding.buttonCalculate.isEnabled = s.toString() != ""
                }

                // Keeps the cursor at the end after any rewrite of the text.
                binding.editTextEvaporatorCapacity.setSelection(binding.editTextEvaporatorCapacity.text.length)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Runs the selection only when fluid, both temperatures and application type are filled;
        // each check compares against the placeholder string shown in empty fields.
        binding.buttonCalculate.setOnClickListener {

            val empty = getString(R.string.empty)

            if (binding.editTextRefType.text.toString() == empty ||
                binding.editTextCondensationTemp.text.toString() == empty ||
                binding.editTextEvaporationTemp.text.toString() == empty ||
                binding.editTextTypeApplication.text.toString() == empty
            ) {

                // A missing application type has its own message, even when other fields are empty
                // too.
                if(binding.editTextTypeApplication.text.toString() == empty){
                    Toast.makeText(
                        this,
                        getString(R.string.select_the_type_of_application),
                        Toast.LENGTH_LONG
                    ).show()
                }else{
                    Toast.makeText(
                        this,
                        getString(R.string.activity_vee_selector_select_all_required_fields),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // Order matters: fields are parsed first, lists are emptied, valves are matched,
                // then the result is shown or an alert is raised.
                getFieldValue()
                clearLists()
                getValves()
                showResult()
            }
        }
    }

    /**
     * Chooses the comma or dot variant of the decimal-limiting extension from the device locale's
     * separator, passing 2 to either.
     */
    private fun separatorFormat(editText:EditText){
        val decimalRegex: String =
            DecimalFormatSymbols.getInstance().decimalSeparator.toString()
        if (decimalRegex.contains(",")) {
            editText.addDecimalLimiterComma(2)
        } else {
            editText.addDecimalLimiter(2)
        }
    }

    /**
     * Fills every field from preferences; the fluid-dependent steps come after the exception flag
     * and the fluid text.
     */
    private fun setInitValues() {
        initValueTypeApplication()
        initValueRefTypeException()
        initValuesRefType()
        initValueCondesationTemp()
        initValueEvaporationTemp()
        initValuesEvaporatorCapacity()
        initValuesSubcooling()
        initValuesOverheating()
    }

    /**
     * A negative saved index falls back to the first fluid, so the flag reflects the first list
     * entry when nothing is saved.
     */
    private fun initValueRefTypeException() {
        val fluidIndex = getVeeSelectorValuePref(this, "VEE_SELECTOR_FLUID")
        val index = if(fluidIndex < 0) 0 else fluidIndex

        // The flag is only ever set true here.
        if(refTypeList[index] == "R744") { isRefTypeException = true }
    }

    /**
     * For R23, R508B and R744 the field reads its own saved index into that fluid's list and
     * returns early; other fluids, or no saved fluid, use the generic key.
     */
    private fun initValueCondesationTemp() {
        val fluidIndex = getVeeSelectorValuePref(this, "VEE_SELECTOR_FLUID")

        if (fluidIndex != -1) {
            when (refTypeList[fluidIndex]) {
                "R23" -> {
                    val condensationTempR23Index =
                        getVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP_R23")
                    val condensationTempList = getCondesationTempList()
                    // A saved -1 leaves the placeholder shown; the index is not range-checked in
                    // these fluid-specific branches.
                    if (condensationTempR23Index != -1) {
                        binding.editTextCondensationTemp.setText(
                            condensationTempList[condensationTempR23Index]
                        )
                    } else {
                        binding.editTextCondensationTemp.setText(
                            getString(R.string.empty)
                        )
                    }
                    return
                }
                "R508B" -> {
                    val condensationTempR508BIndex =
                        getVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP_R508B")
                    val condensationTempList = getCondesationTempList()
                    if (condensationTempR508BIndex != -1) {
                        binding.editTextCondensationTemp.setText(
                            condensationTempList[condensationTempR508BIndex]
                        )
                    } else {
                        binding.editTextCondensationTemp.setText(
                            getString(R.string.empty)
                        )
                    }
                    return
                }
                "R744" -> {
                    val condensationTempR744Index =
                        getVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP_R744")
                    val condensationTempList = getCondesationTempList()
                    if (condensationTempR744Index != -1) {
                        binding.editTextCondensationTemp.setText(
                            condensationTempList[condensationTempR744Index]
                        )
                    } else {
                        binding.editTextCondensationTemp.setText(
                            getString(R.string.empty)
                        )
                    }
                    return
                }
            }
        }
        // Generic path: an index past the end, for example 12 in a 10-entry list, shows the first
        // entry, and -1 shows the placeholder.
        val condensationTempIndex =
            getVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP")
        if (condensationTempIndex != -1) {
            val condensationTempList = getCondesationTempList()
            if (condensationTempIndex >= condensationTempList.size) {
                binding.editTextCondensationTemp.setText(condensationTempList[0])
            } else {
                binding.editTextCondensationTemp.setText(condensationTempList[condensationTempIndex])
            }
        } else {
            binding.editTextCondensationTemp.setText(resources.getString(R.string.empty))
        }
    }

    /**
     * Same pattern as the condensation field, but only R508B and R744 have their own evaporation
     * lists; R23 uses the generic one.
     */
    private fun initValueEvaporationTemp() {
        val fluidIndex = getVeeSelectorValuePref(this, "VEE_SELECTOR_FLUID")

        if (fluidIndex != -1) {
            when (refTypeList[fluidIndex]) {
                "R508B" -> {
                    val evaporationTempR508BIndex =
                        getVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_TEMP_R508B")
                    val evaporationTempList = getEvaporationTempList()
                    if (evaporationTempR508BIndex != -1) {
                        binding.editTextEvaporationTemp.setText(
                            evaporationTempList[evaporationTempR508BIndex]
                        )
                    } else {
                        binding.editTextEvaporationTemp.setText(
                            getString(R.string.empty)
                        )
                    }
                    return
                }
                "R744" -> {
                    val evaporationTempR744Index =
                        getVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_TEMP_R744")
                    val evaporationTempList = getEvaporationTempList()
                    if (evaporationTempR744Index != -1) {
                        binding.editTextEvaporationTemp.setText(
                            evaporationTempList[evaporationTempR744Index]
                        )
                    } else {
                        binding.editTextEvaporationTemp.setText(
                            getString(R.string.empty)
                        )
                    }
                    return
                }
            }
        }
        val evaporationTempIndex =
            getVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_TEMP")
        // Out-of-range indices fall back to the first entry; -1 shows the placeholder.
        if (evaporationTempIndex != -1) {
            val evaporationTempList = getEvaporationTempList()
            if (evaporationTempIndex >= evaporationTempList.size) {
                binding.editTextEvaporationTemp.setText(evaporationTempList[0])
            } else {
                binding.editTextEvaporationTemp.setText(evaporationTempList[evaporationTempIndex])
            }
        } else {
            binding.editTextEvaporationTemp.setText(resources.getString(R.string.empty))
        }
    }

    /**
     * A saved index of -1 or below shows the placeholder until a fluid is picked.
     */
    private fun initValuesRefType() {
        val index = getVeeSelectorValuePref(this, "VEE_SELECTOR_FLUID")
        if (index >= 0) {
            binding.editTextRefType.setText(refTypeList[index])
        } else {
            binding.editTextRefType.setText(resources.getString(R.string.empty))
        }
    }

    /**
     * Always starts with the placeholder; onCreate and onResume then fill it from the preference.
     */
    private fun initValueTypeApplication() {
        binding.editTextTypeApplication.setText(resources.getString(R.string.empty))
    }

    /**
     * With no saved unit, entry 3 of the abbreviation list is shown and saved, and
     * getRefrigerationCapacityUnitId maps index 3 to kilowatt.
     */
    private fun initValuesEvaporatorCapacity() {
        val evaporatorCapacityIndex = getVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_CAPACITY")
        if (evaporatorCapacityIndex >= 0) {
            binding.editTextEvaporatorCapacityUnit.setText(evaporatorCapacityAbbrevList[evaporatorCapacityIndex])
        } else {
            binding.editTextEvaporatorCapacityUnit.setText(evaporatorCapacityAbbrevList[3])
            saveVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_CAPACITY", 3)
        }
    }

    /**
     * Without the advanced mode the field is locked and reset; with it, the saved index is read
     * straight into the list without a range check.
     */
    private fun initValuesSubcooling() {
        if (!isAdvanced) {
            this.disableSubcooling()
        } else {
            val subcoolingIndex = getVeeSelectorValuePref(this, "VEE_SELECTOR_SUBCOOLING")
            binding.editTextSubcooling.setText(getSubcoolingList()[subcoolingIndex])
        }
    }

    /**
     * Same as subcooling, plus re-enabling the field in advanced mode.
     */
    private fun initValuesOverheating() {
        if (!isAdvanced) {
            this.disableOverheating()
        } else {
            val overheatingIndex = getVeeSelectorValuePref(this, "VEE_SELECTOR_OVERHEATING")
            binding.editTextOverheating.setText(getOverheatingList()[overheatingIndex])
            binding.editTextOverheating.isEnabled = true
        }
    }

    /**
     * Paints the two advanced fields from the saved flag, then handles the switch; the listener is
     * attached last so this first setChecked does not trigger it.
     */
    private fun clickSwitchAdvanced() {
        binding.switchAdvanced.isChecked = isAdvanced
        if (binding.switchAdvanced.isChecked) {
            binding.editTextSubcooling.background =
                getDrawable(R.drawable.edit_text_background)
            binding.editTextOverheating.background =
                getDrawable(R.drawable.edit_text_background)
        } else {
            binding.editTextSubcooling.background =
                getDrawable(R.drawable.background_edit_text_gray)
            binding.editTextOverheating.background =
                getDrawable(R.drawable.background_edit_text_gray)
        }

        binding.switchAdvanced.setOnCheckedChangeListener { _, state ->

            if (binding.editTextRefType.text.toString() == getString(R.string.empty)) {
                Toast.makeText(
                    this,
                    getString(R.string.activity_vee_selector_select_refrigerant_fluid),
                    Toast.LENGTH_SHORT
                ).show()
                binding.switchAdvanced.isChecked = false
            } else {
                // Turning on only unlocks the fields; they keep the values the disable helpers
                // set.
                isAdvanced = state

                if (state) {
                    binding.editTextSubcooling.isEnabled = true
                    binding.editTextOverheating.isEnabled = true

                    binding.editTextSubcooling.background =
                        getDrawable(R.drawable.edit_text_background)
                    binding.editTextOverheating.background =
                        getDrawable(R.drawable.edit_text_background)
                } else {
                    this.disableSubcooling()
                    this.disableOverheating()

                    binding.editTextSubcooling.background =
                        getDrawable(R.drawable.background_edit_text_gray)
                    binding.editTextOverheating.background =
                        getDrawable(R.drawable.background_edit_text_gray)

                }
                // Saved only when the change was accepted.
                saveVeeSelectorPref(this, "IS_ADVANCED", state)
            }
        }
    }

    /**
     * Locks the field at entry 2 of the subcooling list and saves that index, so the calculation
     * always has a value to parse.
     */
    private fun disableSubcooling() {
        binding.editTextSubcooling.isEnabled = false
        binding.editTextSubcooling.setText(getSubcoolingList()[2])
        saveVeeSelectorValuePref(this, "VEE_SELECTOR_SUBCOOLING", 2)
    }

    /**
     * Locks the field at entry 5 of the overheating list and saves that index.
     */
    private fun disableOverheating() {
        binding.editTextOverheating.isEnabled = false
        binding.editTextOverheating.setText(getOverheatingList()[5])
        saveVeeSelectorValuePref(this, "VEE_SELECTOR_OVERHEATING", 5)
    }

    /**
     * Builds the sheet once; later openings reuse the same view tree and picker.
     */
    private fun configDialog() {
        sheetBinding = BottomSheetDialogPickerBinding.inflate(layoutInflater)
        picker = sheetBinding.numberpickerMainPicker
        dialog = BottomSheetDialog(this)
        dialog.setContentView(sheetBinding.root)
    }

    /**
     * Fills the shared sheet for the touched field and applies a change either on OK or when the
     * sheet is cancelled with a different value.
     */
    private fun showDialogPicker(viewId: Int) {

        val dialogTitle = getDialogTitleBy(viewId)
        sheetBinding.textViewTitle.text = dialogTitle

        val valueList = getListPickerBy(viewId)
        val valueKey = getKeyPrefBy(viewId)

        if (valueList != null) {
            configPicker(valueList, valueKey)
        }

        // Captured after configPicker so a cancel compares against the saved position of this
        // field.
        val valueIniial = picker.value

        // Replacing the listener on each opening ties it to the current viewId, not the field
        // opened last time.
        dialog.setOnCancelListener {
            if (picker.value != valueIniial) {
                setDialogPickerValueChanged(viewId)
            }
        }

        dialog.show()

        // OK applies the value even when it has not changed.
        sheetBinding.textViewOk.setOnClickListener {
            setDialogPickerValueChanged(viewId)
            dialog.dismiss()
        }
    }

    /**
     * Saves the picked index under the field's key (and under a fluid-specific key where one
     * applies), writes the text and reruns the fluid rules.
     */
    private fun setDialogPickerValueChanged(viewId: Int) {
        val valueList = getListPickerBy(viewId)
        val value = picker.value

        // The unit field shows the short abbreviation, while the picker showed the full label from
        // the parallel list.
        val text = if(viewId == R.id.editTextEvaporatorCapacityUnit){
            evaporatorCapacityAbbrevList[value]
        }else{
            valueList?.get(picker.value).toString()
        }

        if (valueList != null) {
            val valueKey = getKeyPrefBy(viewId)
            val dialogTitle = getDialogTitleBy(viewId)
            // Uses the fluid saved before this call; when the fluid picker itself is being
            // applied, its new index is saved only after these checks.
            val fluidIndex = getVeeSelectorValuePref(this, "VEE_SELECTOR_FLUID")
            var valueFluid = ""
            if (fluidIndex != -1) {
                valueFluid = refTypeList[fluidIndex]
            }
            // The dialog title names the field; the title strings from getDialogTitleBy double as
            // identifiers here.
            if (valueFluid == "R23" &&
                dialogTitle == resources.getString(R.string.activity_vee_selector_condensation_temp)) {
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP_R23", value)
            } else if (valueFluid == "R508B" &&
                dialogTitle == resources.getString(R.string.activity_vee_selector_condensation_temp)) {
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP_R508B", value)
            } else if (valueFluid == "R744" &&
                dialogTitle == resources.getString(R.string.activity_vee_selector_condensation_temp)) {
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP_R744", value)
            } else if (valueFluid == "R508B" &&
                dialogTitle == resources.getString(R.string.activity_vee_selector_evaporation_temp)) {
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_TEMP_R508B", value)
            } else if (valueFluid == "R744" &&
                dialogTitle == resources.getString(R.string.activity_vee_selector_evaporation_temp)) {
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_TEMP_R744", value)
            }
            // Always saved, so the generic key tracks the last position even for the exception
            // fluids.
            saveVeeSelectorValuePref(this, valueKey, value)
            getEditTextBy(viewId)?.setText(text)
            // Called for every field; only a fluid name matches a case, and any other text
            // re-reads both temperature fields.
            setFluidException(text)
        }
    }

    /**
     * On a change to R23, R508B or R744 the fluid-specific indices reset to 0 and the fields show
     * the placeholder, forcing a new pick; any other text reloads both temperatures from their
     * saved indices.
     */
    private fun setFluidException(fluid: String) {
        when (fluid) {
            "R23" -> {
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP_R23", 0)
                binding.editTextCondensationTemp.setText(getString(R.string.empty))
            }
            "R508B" -> {
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP_R508B", 0)
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_TEMP_R508B", 0)
                binding.editTextCondensationTemp.setText(getString(R.string.empty))
                binding.editTextEvaporationTemp.setText(getString(R.string.empty))
            }
            "R744" -> {
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_COND_TEMP_R744", 0)
                saveVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_TEMP_R744", 0)
                binding.editTextCondensationTemp.setText(getString(R.string.empty))
                binding.editTextEvaporationTemp.setText(getString(R.string.empty))
            }
            else -> {
                // Example: after switching to a regular fluid, the generic indices are shown in
                // that fluid's lists, with out-of-range indices falling back to the first entry.
                this.initValueCondesationTemp()
                this.initValueEvaporationTemp()
            }
        }
    }

    /**
     * Picker title per field; unknown ids get the placeholder string.
     */
    private fun getDialogTitleBy(viewId: Int): String {
        return when (viewId) {
            R.id.editTextRefType -> {
                resources.getString(R.string.activity_ref_ruler_ref_type)
            }
            R.id.editTextCondensationTemp-> {
                resources.getString(R.string.activity_vee_selector_condensation_temp)
            }
            R.id.editTextEvaporationTemp-> {
                resources.getString(R.string.activity_vee_selector_evaporation_temp)
            }
            R.id.editTextEvaporatorCapacityUnit -> {
                resources.getString(R.string.activity_vee_selector_evaporator_cap)
            }
            R.id.editTextSubcooling -> {
                resources.getString(R.string.activity_vee_selector_subcooling)
            }
            R.id.editTextOverheating -> {
                resources.getString(R.string.activity_vee_selector_overheating)
            }
            else -> {
                resources.getString(R.string.empty)
            }
        }
    }

    /**
     * Values shown in the picker; null for any other id, which makes showDialogPicker skip
     * configuring and the change handler skip saving.
     */
    private fun getListPickerBy(viewId: Int): List<String>? {
        return when (viewId) {
            R.id.editTextRefType -> {
                refTypeList.toMutableList()
            }
            R.id.editTextCondensationTemp-> {
                getCondesationTempList()
            }
            R.id.editTextEvaporationTemp-> {
                getEvaporationTempList()
            }
            R.id.editTextEvaporatorCapacityUnit -> {
                // Returns the live list, not a copy.
                evaporatorCapacityListUnit
            }
            R.id.editTextSubcooling -> {
                getSubcoolingList()
            }
            R.id.editTextOverheating -> {
                getOverheatingList()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Preference key per field; unknown ids get the placeholder string as key.
     */
    private fun getKeyPrefBy(viewId: Int): String {
        return when (viewId) {
            R.id.editTextRefType -> "VEE_SELECTOR_FLUID"
            R.id.editTextCondensationTemp-> "VEE_SELECTOR_COND_TEMP"
            R.id.editTextEvaporationTemp-> "VEE_SELECTOR_EVAP_TEMP"
            R.id.editTextEvaporatorCapacityUnit -> "VEE_SELECTOR_EVAP_CAPACITY"
            R.id.editTextSubcooling -> "VEE_SELECTOR_SUBCOOLING"
            R.id.editTextOverheating -> "VEE_SELECTOR_OVERHEATING"
            else -> resources.getString(R.string.empty)
        }
    }

    /**
     * Maps a field id back to its view; null for unknown ids, so setText is skipped.
     */
    private fun getEditTextBy(viewId: Int): EditText? {
        return when (viewId) {
            R.id.editTextRefType -> binding.editTextRefType
            R.id.editTextCondensationTemp -> binding.editTextCondensationTemp
            R.id.editTextEvaporationTemp -> binding.editTextEvaporationTemp
            R.id.editTextEvaporatorCapacityUnit -> binding.editTextEvaporatorCapacityUnit
            R.id.editTextSubcooling -> binding.editTextSubcooling
            R.id.editTextOverheating -> binding.editTextOverheating
            else -> null
        }
    }

    /**
     * Clearing displayedValues first keeps the old labels from being matched against the new
     * range; the labels are set only after min, max and value.
     */
    private fun configPicker(pickerValues: List<String>, key: String) {
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = pickerValues.size - 1

        var valueSaved = getVeeSelectorValuePref(this, key)

        // Example: a 5-entry list with saved index 7, or -1, opens at entry 0.
        if (valueSaved >= pickerValues.size) {
            valueSaved = 0
        } else if (valueSaved < 0) {
            valueSaved = 0
        }

        picker.value = valueSaved
        picker.displayedValues = pickerValues.toTypedArray()
    }

    /**
     * Updates the R744 flag when the fluid field is the one changed.
     */
    private fun verifyRefTypeException(viewId: Int, list: List<String>, position: Int){
        if(viewId == R.id.editTextRefType){
            isRefTypeException = list[position] == "R744"
        }
    }

    /**
     * Rewrites a field from its saved index after the list was rebuilt; a negative index leaves
     * the field as is, and an index past the end is reset to 0 and saved again.
     */
    private fun setValues(key:String, valueList:List<String>, editText: EditText) {
        var index = getVeeSelectorValuePref(this, key)

        if(index >= 0){
            if(index >= valueList.size){
                index = 0
                saveVeeSelectorValuePref(this,key, 0)
            }

            // An empty list blanks the field instead of indexing.
            if (valueList.isNotEmpty()) {
                editText.setText(valueList[index])
            } else {
                editText.setText("")
            }
        }
    }

    /**
     * The arrays hold Celsius values as text; they are shown with a °C suffix or converted one by
     * one to whole Fahrenheit degrees.
     */
    private fun getCondesationTempList(): List<String> {

        val list = mutableListOf<String>()
        var index =  getVeeSelectorValuePref(this, "VEE_SELECTOR_FLUID")

        // Without a saved fluid, the list for the first fluid is used.
        index = if(index < 0) 0 else index

        val condensationTempRefTypeException = when (refTypeList[index]) {
            "R23" -> {
                resources.getStringArray(R.array.condensationTempRefTypeExceptionR23)
            }
            "R508B" -> {
                resources.getStringArray(R.array.condensationTempRefTypeExceptionR508B)
            }
            "R744" -> {
                resources.getStringArray(R.array.condensationTempRefTypeExceptionR744)
            }
            else -> {
                resources.getStringArray(R.array.condensationTemp)
            }
        }

        if (isCelsius) {
            condensationTempRefTypeException.forEach { aux -> list.add("$aux°C") }

        } else {
            // Each entry must parse as a BigDecimal, or the constructor throws.
            condensationTempRefTypeException.forEach { aux ->
                val temp = BigDecimal(aux)
                val value = convertCelsiusToFahrenheit(temp).toString() + "°F"
                list.add(value)
            }
        }

        return list
    }

    /**
     * Computes C × 9 / 5 + 32, dividing at 10 decimal places and rounding to a whole degree
     * HALF_UP; for 38 it gives 342 / 5 = 68.4, then 100.4, then 100.
     */
    private fun convertCelsiusToFahrenheit(celsius: BigDecimal): BigDecimal {
        var valueF = celsius

        valueF = valueF.multiply(BigDecimal(9))

        valueF = valueF.divide(BigDecimal(5), 10, RoundingMode.HALF_UP)

        valueF = valueF.add(BigDecimal(32))

        valueF = valueF.setScale(0, RoundingMode.HALF_UP)

        return valueF
    }

    /**
     * Same as the condensation list, with separate arrays for R508B and R744 only.
     */
    private fun getEvaporationTempList(): List<String> {

        val list = mutableListOf<String>()
        var index = getVeeSelectorValuePref(this, "VEE_SELECTOR_FLUID")
        index = if(index < 0) 0 else index

        val evaporationTempRefTypeException =
            when (refTypeList[index]) {
                "R508B" -> {
                    resources.getStringArray(R.array.evaporationTempR508B)
                }
                "R744" -> {
                    resources.getStringArray(R.array.evaporationTempR744)
                }
                else -> {
                    resources.getStringArray(R.array.evaporationTemp)
                }
            }


        if (isCelsius) {
            evaporationTempRefTypeException.forEach { aux -> list.add("$aux°C") }
        } else {
            evaporationTempRefTypeException.forEach { aux ->
                val temp = BigDecimal(aux)
                val value = convertCelsiusToFahrenheit(temp).toString() + "°F"
                list.add(value)
            }
        }

        return list
    }

    /**
     * Builds the two parallel unit lists from the refrigeration capacity units, leaving watt out;
     * it appends, so it is meant to run once.
     */
    private fun setEvaporatorCapacityList() {

        val units = getListUnits(MeasureUnit.REFRIGERATION_CAPACITY)

        units.indices.forEach { i ->
            if (units[i].id != RefrigerationCapacity.WATT.id) {
                val stringResId = units[i].label
                val abbrev = units[i].abbrev
                val unitLabel = resources.getString(stringResId)
                evaporatorCapacityListUnit.add(unitLabel)
                evaporatorCapacityAbbrevList.add(abbrev)
            }
        }
    }

    /**
     * Subcooling is a temperature difference, so the °F form is only scaled by 1.8 without the +32
     * offset; for 5 it shows 9°F.
     */
    private fun getSubcoolingList(): List<String> {

        val list = mutableListOf<String>()

        val subcooling = resources.getStringArray(R.array.subcooling)

        if (isCelsius) {
            subcooling.forEach { aux -> list.add("$aux°C") }
        } else {
            subcooling.forEach { aux ->
                val temp = BigDecimal(aux)
                // The two-decimal pattern rounds away the extra digits that BigDecimal(1.8)
                // carries from the double; it uses the default locale, so the separator may be a
                // comma.
                val value = DecimalFormat("#.##").format(temp.multiply(BigDecimal(1.8))).toString() + "°F"
                list.add(value)
            }
        }

        return list
    }

    /**
     * Same conversion as subcooling, from the overheating array.
     */
    private fun getOverheatingList(): List<String> {
        val list = mutableListOf<String>()
        val overheating = resources.getStringArray(R.array.overheating)
        if (isCelsius) {
            overheating.forEach { aux -> list.add("$aux°C") }
        } else {
            overheating.forEach { aux ->
                val temp = BigDecimal(aux)
                val value = DecimalFormat("#.##").format(temp.multiply(BigDecimal(1.8))).toString() + "°F"
                list.add(value)
            }
        }

        return list
    }

    /**
     * Maps the saved unit index to a capacity unit id: 0, 1 and 2 each have their own unit, while
     * 3 or any other value, including -1, means kilowatt.
     */
    private fun getRefrigerationCapacityUnitId(): Int {
        return when (getVeeSelectorValuePref(this, "VEE_SELECTOR_EVAP_CAPACITY")) {
            0 -> RefrigerationCapacity.KILOCALORIE_PER_HOUR.id
            1 -> RefrigerationCapacity.BTU_PER_HOUR.id
            2 -> RefrigerationCapacity.REFRIGERATION_TON.id
            else -> RefrigerationCapacity.KILOWATT.id
        }
    }

    /**
     * With no matching valve an alert is shown; otherwise the sorted matches are moved to
     * resultList and the result screen opens.
     */
    private fun showResult() {
        if (aboveOneList.isEmpty() && belowOneList.isEmpty()) {
            AlertDialog.Builder(this)
                .setMessage(resources.getString(R.string.a_valve_that_meets_the_specified_specifications_was_not_identified))
                .setPositiveButton(resources.getString(R.string.activity_vee_selector_close)) { _, _ -> }
                .show()
        } else {
            // Sorted ascending, so the first entry has the smallest openingValue.
            if (belowOneList.size > 1) {
                belowOneList.sortBy { it.openingValue }
            }
            if (aboveOneList.size > 1) {
                aboveOneList.sortBy { it.percentageOpeningValue }
            }
            if (belowOneList.isNotEmpty()) { resultList.addAll(belowOneList) }
            // Only the first element of this sorted list is passed on.
            if (aboveOneList.isNotEmpty()) { resultList.add(aboveOneList.first()) }
            goToResult()
        }
    }

    /**
     * Passes the displayed texts (with their units) and the matched valves to the result screen.
     */
    private fun goToResult() {
        val intent = Intent(this, VEESelectorResultActivity::class.java)
        intent.putExtra("RESULT_REF_FLUID", binding.editTextRefType.text.toString())
        intent.putExtra("RESULT_COND_TEMP", binding.editTextCondensationTemp.text.toString())
        intent.putExtra("RESULT_EVAP_TEMP", binding.editTextEvaporationTemp.text.toString())
        intent.putExtra(
            "RESULT_EVAP_CAPACITY",
            binding.editTextEvaporatorCapacity.text.toString() + binding.editTextEvaporatorCapacityUnit.text.toString()
        )
        intent.putExtra("RESULT_SUBCOOLING", binding.editTextSubcooling.text.toString())
        intent.putExtra("RESULT_OVERHEATING", binding.editTextOverheating.text.toString())
        // The capacity is parsed again with a comma turned into a dot, since the field may use the
        // locale's comma.
        intent.putExtra(
            "RESULT_SELECTED_EVAP_CAPACITY",
            binding.editTextEvaporatorCapacity.text.toString().replace(",",".").toFloat()
        )
        // Handed on as a Parcelable list, the form the result screen reads.
        intent.putParcelableArrayListExtra("RESULT_VALVES", ArrayList(resultList))
        this.startActivity(intent)
    }

    /**
     * For each valve in the fluid file, corrects the tabulated capacity at the chosen temperatures
     * by the subcooling and overheating factors, converts it to the chosen unit and keeps valves
     * whose load lies in the allowed band.
     */
    private fun getValves() {

        // Clearing here keeps a repeated call from piling up entries.
        belowOneList.clear()

        for (i in 0 until valveFluid.valves.size) {

            val valve = valveFluid.valves[i]
            // Valves without a correction factor use the "c1" table.
            val correctionFactor = valve.correctionFactor?: "c1"
            // May be null when the file has no such table; getFactorFromTable then returns 1.0.
            val subcoolingOverheating = valveFluid.temperatureSubcoolingOverheating[correctionFactor]

            val factor1 = getFactorFromTable(subcoolingOverheating, fieldSubcooling, 1)
            val factor2 = getFactorFromTable(subcoolingOverheating, fieldOverheating, 2)

            // The keys are the Celsius temperatures as text, so "35" and "35.0" are different
            // keys.
            val condensingEvaporatingCapacity  = valve.condensingEvaporatingCapacity[fildCondensationTemp]

            val refrigerationCapacity = condensingEvaporatingCapacity?.get(fildEvaporationTemp)

            // A valve with no entry for this temperature pair is skipped.
            if (refrigerationCapacity != null) {

                // Example: a tabulated 5.0 with factors 1.02 and 0.98 gives about 4.998.
                val finalValue = refrigerationCapacity * factor1 * factor2

                val toUnitId = getRefrigerationCapacityUnitId()
                val fromUnitId = RefrigerationCapacity.KILOWATT.id

                // The capacity goes through BigDecimal from its string form, is converted from
                // kilowatt (the table's unit) to the selected capacity unit (the callee takes the
                // target unit first), and comes back as a Double.
                val result = convertRefrigerationCapacity(toUnitId, fromUnitId, BigDecimal(finalValue.toString())).toDouble()

                // Skips a zero capacity, which would make the load ratio infinite.
                if(result != 0.0){

                    // Entered load over valve capacity, both in the chosen unit; 3.0 against 5.0
                    // gives 0.6.
                    val percentage = (fieldEvaporatorCapacity / result)

                    // The BigDecimal(Double) constructor takes the exact binary value, and
                    // HALF_EVEN at 2 places rounds it for display.
                    val finalResult =  BigDecimal(result).setScale(2, RoundingMode.HALF_EVEN).toDouble()

                    // The same ratio as a percentage at two places; 0.6 becomes 60.0.
                    val corFactorPer = BigDecimal(percentage * 100).setScale(2, RoundingMode.HALF_EVEN).toDouble()

                    val valveResult = ValveResult(
                        valve.model,binding.editTextEvaporatorCapacityUnit.text.toString(),finalResult,
                        percentage,corFactorPer
                    )

                    // Keep only valves loaded between 40% and 100% of their capacity
                    if(percentage in 0.4..1.0 &&
                            corFactorPer in 40.0..100.0){
                        belowOneList.add(valveResult)
                    }
                }

            }
        }
    }

    /**
     * Empties all three lists so each calculation starts fresh.
     */
    private fun clearLists() {
        aboveOneList.clear()
        belowOneList.clear()
        resultList.clear()
    }

    /**
     * Rounds the target to a whole number and returns column valueIndex of the first row whose
     * first value matches; a null table, no matching row or a too-short row gives 1.0.
     */
    private fun getFactorFromTable(table: List<List<Double>>?, targetValue: Double, valueIndex: Int): Double {
        if (table == null) return 1.0

        // kotlin.math.round breaks ties to even, so 2.5 maps to 2 and 3.5 to 4.
        val roundedTargetValue = round(targetValue).toInt()

        for (row in table) {
            // Example: a target of 5.0 finds the row [5.0, 1.02, 0.98], and index 1 returns 1.02.
            if (row.isNotEmpty() && row[0].toInt() == roundedTargetValue) {
                return if(valueIndex < row.size) { row[valueIndex] } else { 1.0 }
            }
        }

        return 1.0
    }

    /**
     * NFD splits accented letters into a base letter and a combining mark before the regex runs,
     * so the marks are matched separately from the letters.
     */
    private fun specialCharacterRemover(inputString: String): String {
        val normalizedString = Normalizer.normalize(inputString, Normalizer.Form.NFD)
        val regex = "[^([a-zA-Zà-úÀ-Ú0-9]|-|_|\\s)+$/]".toRegex()
        return regex.replace(normalizedString, "")
    }

    /**
     * Parses the form into the fields getValves reads; every temperature field ends in a
     * two-character unit suffix ("°C" or "°F") that dropLast(2) removes.
     */
    private fun getFieldValue(){
        fieldTypeApplication = binding.editTextTypeApplication.text.toString()
        valveFluid = this.getValveFluid(binding.editTextRefType.text.toString())
        fieldEvaporatorCapacity = binding.editTextEvaporatorCapacity.text.toString().replace(",",".").toDouble()
        inputApplication = specialCharacterRemover(binding.editTextInputApplication.text.toString())

        // Fahrenheit path: example "100°F" becomes "100", then (100 − 32) × 5 / 9 = 37.78, rounded
        // to 38, matching the Celsius key the list was built from.
        if (!isCelsius) {
            val condensationTempF = binding.editTextCondensationTemp.text.dropLast(2).toString()
            val evaporationTempF = binding.editTextEvaporationTemp.text.dropLast(2).toString()

            val condensationTempC = convertToCelcius(BigDecimal(condensationTempF))
            val evaporationTempC = convertToCelcius(BigDecimal(evaporationTempF))

            fildCondensationTemp = "$condensationTempC"
            fildEvaporationTemp = "$evaporationTempC"
            // Differences are turned back by dividing by 1.8 only; "9°F" gives 9 / 1.8 ≈ 5.0, and
            // the comma replacement covers locale-formatted list text.
            fieldSubcooling =
                binding.editTextSubcooling.text.dropLast(2).toString().replace(",",".").toDouble() / 1.8
            fieldOverheating =
                binding.editTextOverheating.text.dropLast(2).toString().replace(",",".").toDouble() / 1.8

        } else {
            // Celsius path: the list entries are the array values with "°C" added, so removing the
            // suffix gives the original text and the map keys match.
            fildCondensationTemp = binding.editTextCondensationTemp.text.dropLast(2).toString()
            fildEvaporationTemp = binding.editTextEvaporationTemp.text.dropLast(2).toString()
            fieldSubcooling = binding.editTextSubcooling.text.dropLast(2).toString().toDouble()
            fieldOverheating = binding.editTextOverheating.text.dropLast(2).toString().toDouble()
        }
    }

    /**
     * Computes (F − 32) × 5 / 9 and rounds to a whole degree HALF_UP in the division; for 14 it
     * gives -90 / 9 = -10.
     */
    fun convertToCelcius(fahrenheit: BigDecimal) : BigDecimal {
        return fahrenheit.subtract(BigDecimal(32))
            .multiply(BigDecimal(5))
            .divide(BigDecimal(9), 0, RoundingMode.HALF_UP)
    }

    /**
     * Reads the asset named after the fluid text and parses it with Gson into ValveFluid; the
     * fluid name must match a file name exactly.
     */
    private fun getValveFluid(filePath: String): ValveFluid {
        val jsonString = getJsonDataFromAsset("valveFluids/$filePath.json")
        val listType = object : TypeToken<ValveFluid>() {}.type
        return Gson().fromJson(jsonString, listType)
    }

    /**
     * Hides the system action bar and fills the custom bar included in the layout.
     */
    private fun configActionBar(){

        this.supportActionBar?.hide()

        binding.includeLayoutActionbarVee.imageViewIconAnimationBar.setImageResource(R.drawable.vee_icon_home)
        binding.includeLayoutActionbarVee.titleAnimationBar.setText(getString(R.string.title_activity_vee_selector))

    }

    /**
     * With the custom keyboard open, the first back action only hides it; otherwise it goes
     * through the back dispatcher.
     */
    override fun onSupportNavigateUp(): Boolean {

        if(binding.keyboard.visibility == View.VISIBLE){
            binding.keyboard.visibility = View.GONE
        }else{
            onBackPressedDispatcher.onBackPressed()
        }

        return super.onSupportNavigateUp()
    }

    /**
     * Same rule as navigate-up: the custom keyboard is hidden before the screen can be left.
     */
    override fun onBackPressed() {
        if(binding.keyboard.visibility == View.VISIBLE){
            binding.keyboard.visibility = View.GONE
        }else{
            super.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Opens the type dialog; it is shown first, then wired, then preselected from the saved
     * preference.
     */
    private fun alertDialogTypeApplication() {
        val alertBuiilder = AlertDialog.Builder(this)
        val view = AlertTypeApplicationBinding.inflate(layoutInflater)
        alertBuiilder.setView(view.root)

        val listDialog = alertBuiilder.create()
        listDialog.show()

        selectTheTypeOfApplication(view, listDialog)

        setSelection(getTypeApplicationPref(this, "VEE_SELECTOR_TYPE_APPLICATION") ?: "", view)

        // On cancel, the field text is compared with the stored tokens, so it acts only when the
        // displayed text equals "Refrigeration" or "Climatisation" as written.
        listDialog.setOnCancelListener {
            if(binding.editTextTypeApplication.text.toString() == "Refrigeration"){

                binding.editTextTypeApplication.setText(getString(R.string.refrigeration))
                saveTypeApplicationPref(this,"VEE_SELECTOR_TYPE_APPLICATION", "Refrigeration")

            }else if(binding.editTextTypeApplication.text.toString() == "Climatisation"){

                binding.editTextTypeApplication.setText(getString(R.string.climatisation))
                saveTypeApplicationPref(this,"VEE_SELECTOR_TYPE_APPLICATION", "Climatisation")

            }
        }
    }
}
