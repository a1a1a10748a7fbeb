/*
 * Drives a two-field unit converter for one kind of measure. It picks the two units shown, stores
 * them in preferences, converts the number typed in the focused field into the other field, swaps
 * units, and lets the user pick units from a bottom sheet. setInitUnits must run first, because it
 * sets the lateinit preference keys that invertUnits and clickItemBottomSheet save under; without
 * it those keys throw on access. Each programmatic setText into the other field is wrapped by
 * removing and then re-adding the text watcher, so the write does not start another conversion.
 */
package com.fenmevio.fgtoolbox.presenter

import android.content.Context
import android.text.TextWatcher
import android.widget.EditText
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.model.Electricity
import com.fenmevio.fgtoolbox.model.Energy
import com.fenmevio.fgtoolbox.model.FlowRate
import com.fenmevio.fgtoolbox.model.Length
import com.fenmevio.fgtoolbox.model.Mass
import com.fenmevio.fgtoolbox.model.MassFlow
import com.fenmevio.fgtoolbox.model.MeasureUnit
import com.fenmevio.fgtoolbox.model.Speed
import com.fenmevio.fgtoolbox.model.UnitResult
import com.minibugdev.sheetselection.SheetSelection
import com.minibugdev.sheetselection.SheetSelectionItem
import contract.ContractInterface
import extensions.getUnitAbrev
import extensions.resultConversion
import extensions.saveRulerValuePref
import java.util.Locale
import model.Pressure
import model.RefrigerationCapacity
import model.Temperature
import syvetra.separator.Separator
import prefs.AppPrefHelper

class ConverterPresenter(
    private val view: ContractInterface.View,
    private val measureUnit: MeasureUnit
) : ContractInterface.Presenter {
    /**
     * Taken once at construction, so the view must already supply a context when the presenter is
     * built.
     */
    private val context = view.getContext()
    /**
     * Ids of the selected units. They start at 0 and are replaced in setInitUnits by the defaults
     * or by the saved values.
     */
    private var toUnit = 0
    private var fromUnit = 0
    /**
     * Preference keys for the two selected units, distinct for each measure and set only in
     * setInitUnits.
     */
    private lateinit var keyTo: String
    private lateinit var keyFrom: String
    private var toUnitValue: String = ""
    private var fromUnitValue: String = ""

    override fun setInitUnits() {
        // Each measure gets its default "to" and "from" units and its own pair of keys.
        when (measureUnit) {
            MeasureUnit.TEMPERATURE -> {
                toUnit = Temperature.CELCIUS.id
                fromUnit = Temperature.FAHRENHEIT.id
                keyTo = "TO_TEMP"
                keyFrom = "FROM_TEMP"
            }
            MeasureUnit.PRESSURE -> {
                toUnit = Pressure.KILOPASCAL.id
                fromUnit = Pressure.PSI.id
                keyTo = "TO_PRES"
                keyFrom = "FROM_PRES"
            }
            MeasureUnit.REFRIGERATION_CAPACITY -> {
                toUnit = RefrigerationCapacity.KILOCALORIE_PER_HOUR.id
                fromUnit = RefrigerationCapacity.BTU_PER_HOUR.id
                keyTo = "TO_REFR"
                keyFrom = "FROM_REFR"
            }
            MeasureUnit.LENGTH -> {
                toUnit = Length.MILIMETERS.id
                fromUnit = Length.CENTIMETERS.id
                keyTo = "TO_LENG"
                keyFrom = "FROM_LENG"
            }
            MeasureUnit.ENERGY -> {
                toUnit = Energy.POWER.id
                fromUnit = Energy.KILOWATT.id
                keyTo = "TO_ENERGY"
                keyFrom = "FROM_ENERGY"
            }
            MeasureUnit.ELECTRICITY -> {
                toUnit = Electricity.JOULE.id
                fromUnit = Electricity.KILOJOULE.id
                keyTo = "TO_ELECTRICITY"
                keyFrom = "FROM_ELECTRICITY"
            }
            MeasureUnit.SPEED -> {
                toUnit = Speed.METER_PER_SECOND.id
                fromUnit = Speed.FEET_PER_SECOND.id
                keyTo = "TO_SPEED"
                keyFrom = "FROM_SPEED"
            }
            MeasureUnit.FLOW_RATE -> {
                toUnit = FlowRate.CUBIC_METER_PER_SECOND.id
                fromUnit = FlowRate.CUBIC_METER_PER_HOUR.id
                keyTo = "TO_FLOWRATE"
                keyFrom = "FROM_FLOWRATE"
            }
            MeasureUnit.MASS -> {
                toUnit = Mass.GRAMS.id
                fromUnit = Mass.KILOGRAMS.id
                keyTo = "TO_MASS"
                keyFrom = "FROM_MASS"
            }
            MeasureUnit.MASS_FLOW -> {
                toUnit = MassFlow.KILOGRAMS_PER_SECOND.id
                fromUnit = MassFlow.KILOGRAMS_PER_HOUR.id
                keyTo = "TO_MASS_FLOW"
                keyFrom = "FROM_MASS_FLOW"
            }
        }

        val appPref = AppPrefHelper(context)
        // A negative saved value for the "to" key is taken to mean nothing was saved yet, so the
        // defaults are stored under both keys. Otherwise both units are loaded. Only the "to" key
        // is checked, so the "from" value is expected to have been saved along with it.
        if (appPref.getUnitsValue(keyTo) < 0) {
            saveRulerValuePref(context, keyTo, toUnit)
            saveRulerValuePref(context, keyFrom, fromUnit)
        } else {
            toUnit = AppPrefHelper(context).getUnitsValue(keyTo)
            fromUnit = AppPrefHelper(context).getUnitsValue(keyFrom)
        }

        // The labels are refreshed only after the units are final, so they show the saved choice
        // rather than the default.
        updateToUnitTextView()
        updateFromUnitTextView()
    }

    override fun updateToUnitTextView() {
        // getUnitAbrev turns the unit id into the abbreviation shown for this measure.
        view.updateToUnitTextView(measureUnit.getUnitAbrev(toUnit))
    }

    override fun updateFromUnitTextView() {
        view.updateFromUnitTextView(measureUnit.getUnitAbrev(fromUnit))
    }

    override fun convert(textWatcher: TextWatcher, charSequence: CharSequence, toUnitEditText: EditText, fromUnitEditText: EditText) {
        // The field's raw text, for example "12,5" as typed.
        var inputValueToConvert = charSequence.toString()

        // Custom key handling: prefix a leading zero when only a separator was typed
        when (inputValueToConvert) {
            ".", "," -> {
                // The focused field is the one being typed in; if neither has focus, the from
                // field is edited.
                val editText = if (toUnitEditText.isFocused) toUnitEditText else fromUnitEditText
                try {
                    // The watcher is detached while "0." or "0," is written so setText does not
                    // re-enter convert, and finally reattaches it even if setText throws.
                    editText.removeTextChangedListener(textWatcher)
                    editText.setText("0$inputValueToConvert")
                    // Puts the cursor after the inserted zero and separator so typing continues at
                    // the end.
                    editText.setSelection(editText.text.length)
                    inputValueToConvert = "0$inputValueToConvert"
                } finally {
                    editText.addTextChangedListener(textWatcher)
                }
            }
            "-.", "-," -> {
                val editText = if (toUnitEditText.isFocused) toUnitEditText else fromUnitEditText
                // For example, "-," gives separator "," and the field becomes "-0,".
                val separator = inputValueToConvert.substring(1)
                try {
                    editText.removeTextChangedListener(textWatcher)
                    editText.setText("-0$separator")
                    editText.setSelection(editText.text.length)
                    inputValueToConvert = "-0$separator"
                } finally {
                    editText.addTextChangedListener(textWatcher)
                }
            }
        }
        // Commas become dots so either decimal separator parses; for example "-0," becomes "-0."
        // before conversion.
        inputValueToConvert = inputValueToConvert.replace(",", ".")
        // An empty field or a lone minus sign holds no number, so the other field is cleared
        // instead of converted.
        if (inputValueToConvert.isEmpty() || inputValueToConvert == "-") {
            if (toUnitEditText.isFocused) {
                try {
                    fromUnitEditText.removeTextChangedListener(textWatcher)
                    fromUnitEditText.setText("")
                } finally {
                    fromUnitEditText.addTextChangedListener(textWatcher)
                }
            } else if (fromUnitEditText.isFocused) {
                try {
                    toUnitEditText.removeTextChangedListener(textWatcher)
                    toUnitEditText.setText("")
                } finally {
                    toUnitEditText.addTextChangedListener(textWatcher)
                }
            }
        } else {
            // Typing in the to field writes the from field. resultConversion gets the written
            // field's unit first and the typed field's unit second; the branch below mirrors this.
            if (toUnitEditText.isFocused) {
                try {
                    fromUnitEditText.removeTextChangedListener(textWatcher)
                    fromUnitEditText.setText(resultConversion(measureUnit, inputValueToConvert, fromUnit, toUnit))
                } catch (e: Exception) {
                    e.stackTrace
                    fromUnitEditText.setText("")
                } finally {
                    fromUnitEditText.addTextChangedListener(textWatcher)
                }
            } else if (fromUnitEditText.isFocused) {
                try {
                    toUnitEditText.removeTextChangedListener(textWatcher)
                    toUnitEditText.setText(resultConversion(measureUnit, inputValueToConvert, toUnit, fromUnit))
                } catch (e: Exception) {
                    toUnitEditText.setText("")
                } finally {
                    toUnitEditText.addTextChangedListener(textWatcher)
                }
            }
        }
    }

    override fun invertUnits(valueTo: String, valueFrom: String) {
        // Swaps the ids through a temporary; for example to=kPa, from=psi becomes to=psi,
        // from=kPa.
        val auxUnit = toUnit
        toUnit = fromUnit
        fromUnit = auxUnit

        toUnitValue = Separator.getInstance().doSeparate(valueFrom, Locale.getDefault())
        fromUnitValue = Separator.getInstance().doSeparate(valueTo, Locale.getDefault())

        // The swap is saved at once, so the next setInitUnits restores the inverted order.
        saveRulerValuePref(context, keyTo, toUnit)
        saveRulerValuePref(context, keyFrom, fromUnit)

        view.updateToUnitTextView(measureUnit.getUnitAbrev(toUnit))
        view.updateFromUnitTextView(measureUnit.getUnitAbrev(fromUnit))

        // Listeners are detached while the texts are exchanged, so writing them does not trigger a
        // conversion. The numbers move with their units: valueFrom goes into the to field and
        // valueTo into the from field.
        view.removeTextChangeListener()

        view.updateEditTextValues(valueFrom, valueTo)

        view.addTextChangeListener()
    }

    override fun showBottomSheet(listItems: List<UnitResult>, sourceButtonClick: Int, toEditText: EditText, fromEditText: EditText) {
        val sheetUnits: MutableList<SheetSelectionItem> = mutableListOf()
        var symbol = ""

        // Pressure entries get a localized name on a second line. Matching is a case-insensitive
        // substring test, and the first branch that matches wins, so branch order decides when an
        // abbreviation contains more than one of these strings.
        for (i in listItems.indices) {
            when {
                listItems[i].abbrev.contains("kPa", true) -> {
                    symbol = context.getString(R.string.kilopascal) 
                }
                listItems[i].abbrev.contains("psi", true) -> {
                    symbol = context.getString(R.string.psi_label)
                }
                listItems[i].abbrev.contains("bar", true) -> {
                    symbol = context.getString(R.string.bar_label)
                }
                listItems[i].abbrev.contains("mca", true) -> {
                    symbol = context.getString(R.string.mca_label)
                }
                else -> symbol = ""
            }
            
            // The abbreviation is also the item key. Units with no match get an empty second line.
            sheetUnits.add(SheetSelectionItem(listItems[i].abbrev, listItems[i].abbrev + "\n" +  symbol))
        }

        // The title is picked by the enum constant's name string; an unmatched name falls back to
        // the temperature title.
        val unitsTitle = when (measureUnit.name) {
            "TEMPERATURE" -> {
                context.getString(R.string.temperature)
            }
            "REFRIGERATION_CAPACITY" -> {
                context.getString(R.string.refrigeration_capacity)
            }
            "PRESSURE" -> {
                context.getString(R.string.pressure)
            }
            "LENGTH" -> {
                context.getString(R.string.length_converter)
            }
            "ENERGY" -> {
                context.getString(R.string.energy)
            }
            "ELECTRICITY" -> {
                context.getString(R.string.electricity)
            }
            "SPEED" -> {
                context.getString(R.string.speed)
            }
            "FLOW_RATE" -> {
                context.getString(R.string.flow_rate)
            }
            "MASS" -> {
                context.getString(R.string.mass)
            }
            "MASS_FLOW" -> {
                context.getString(R.string.mass_flow)
            }
            else -> {
                context.getString(R.string.temperature)
            }
        }

        SheetSelection.Builder(context)
                .theme(R.style.Theme_Custom_SheetSelection)
                .title(unitsTitle)
                .items(sheetUnits)
                .showDraggedIndicator(true)
                .searchEnabled(false)
                .onItemClickListener { _, which -> 
                    clickItemBottomSheet(sourceButtonClick, listItems[which])
                    // The clicked index is looked up in listItems, so the sheet items must keep
                    // listItems' order. After the unit changes, updateFields rewrites the focused
                    // field so its watcher sees a change and the other field can be recomputed
                    // with the new unit.
                    updateFields(toEditText, fromEditText)
                }
                .show()
    }

    override fun clickItemBottomSheet(sourceButtonClick: Int, unitResult: UnitResult) {
        // Any id other than the to-unit button, including unrelated views, is treated as the from
        // button.
        if (sourceButtonClick == R.id.toUnitButton) {
            toUnit = unitResult.id
            saveRulerValuePref(context, keyTo, toUnit)
            updateToUnitTextView()
        } else {
            fromUnit = unitResult.id
            saveRulerValuePref(context, keyFrom, fromUnit)
            updateFromUnitTextView()
        }
    }

    override fun updateFields(toEditText: EditText, fromEditText: EditText) {
        // Setting a field's text to its own content changes nothing visible but raises text-change
        // events, and the cursor is then moved back to the end. Unfocused fields are left alone,
        // so when neither has focus nothing is recomputed.
        if (toEditText.isFocused) {
            toEditText.setText(toEditText.text)
            toEditText.setSelection(toEditText.length())
        }
        if (fromEditText.isFocused) {
            fromEditText.setText(fromEditText.text)
            fromEditText.setSelection(fromEditText.length())
        }
    }
}
