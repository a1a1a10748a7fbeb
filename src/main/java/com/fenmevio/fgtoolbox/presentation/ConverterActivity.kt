/*
 * Hosts one unit-conversion screen for the MeasureUnit passed in the launching intent, and
 * forwards user actions to a ConverterPresenter, which calls back into the ContractInterface.View
 * methods here to update labels and fields. onCreate must read the unit first, then build the
 * presenter in init, and only then call presenter.setInitUnits and attach the text watcher. A
 * single TextWatcher is shared by both edit fields, so typing in either one runs presenter.convert
 * with both fields. Unit-picker taps record the clicked button's id and hand the unit list to the
 * presenter's bottom sheet.
 */
package com.fenmevio.fgtoolbox.presentation

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.databinding.ActivityConverterBinding
import com.fenmevio.fgtoolbox.extensions.hideKeyboard
import com.fenmevio.fgtoolbox.extensions.setInputConnection
import com.fenmevio.fgtoolbox.model.MeasureUnit
import com.fenmevio.fgtoolbox.model.UnitResult
import com.fenmevio.fgtoolbox.presenter.ConverterPresenter

import contract.ContractInterface

import extensions.getListUnits

class ConverterActivity : AppCompatActivity(), ContractInterface.View, View.OnClickListener {

    private lateinit var binding : ActivityConverterBinding
    lateinit var measureUnit: MeasureUnit
    lateinit var presenter : ConverterPresenter
    private var sourceButtonClick = 0
    private lateinit var textWatcher : TextWatcher
    private var listItems = mutableListOf<UnitResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConverterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()
        // The cast fails if the "UNIT" extra is missing or not a MeasureUnit, so the launching
        // intent must always supply it.
        measureUnit = intent.getSerializableExtra("UNIT") as MeasureUnit
        configActionBar()
        init()
        // Must follow init, since presenter is a lateinit created there and would throw if read
        // earlier.
        presenter.setInitUnits()
        initTextWatch()

        binding.includeLayoutActionbar.onBackAnimationBar.setOnClickListener {
            this@ConverterActivity.onSupportNavigateUp()
        }
    }

    private fun configActionBar() {
        binding.includeLayoutActionbar.titleAnimationBar.setText(getActionBarTitle())
    }

    override fun init() {

        // Copied into a mutable list once per init; every bottom sheet opened from onClick reuses
        // this same list.
        listItems = getListUnits(measureUnit).toMutableList()
        presenter = ConverterPresenter(this, measureUnit)
        binding.toUnitButton.setOnClickListener(this)
        binding.fromUnitButton.setOnClickListener(this)
        binding.invertButton.setOnClickListener {
            presenter.invertUnits(
                binding.toUnitEditText.text.toString(),
                binding.fromUnitEditText.text.toString()
            )
        }
        binding.toUnitEditText.hideKeyboard(binding.keyboard)
        binding.fromUnitEditText.hideKeyboard(binding.keyboard)
    }

    override fun getContext(): Context {
            return this
    }
    override fun updateToUnitTextView(toUnit: String) {
        binding.toUnitTextView.text = toUnit
    }

    override fun updateFromUnitTextView(fromUnit: String) {
        binding.fromUnitTextView.text = fromUnit
    }

    override fun initTextWatch() {
        // Focus and the on-screen keyboard connection start on the to-field only.
        binding.toUnitEditText.requestFocus()
        binding.toUnitEditText.setInputConnection(binding.keyboard)

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Both fields share this watcher, so the presenter receives the watcher and both
                // fields and works out the direction of conversion itself.
                presenter.convert(
                    textWatcher,
                    charSequence,
                    binding.toUnitEditText,
                    binding.fromUnitEditText
                )
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        }

        addTextChangeListener()
    }

    override fun addTextChangeListener() {
        binding.toUnitEditText.addTextChangedListener(textWatcher)
        binding.fromUnitEditText.addTextChangedListener(textWatcher)
    }

    override fun removeTextChangeListener() {
        binding.toUnitEditText.removeTextChangedListener(textWatcher)
        binding.fromUnitEditText.removeTextChangedListener(textWatcher)
    }

    override fun updateEditTextValues(toValue: String, fromValue: String) {
        // setText fires the attached watcher on each field, so a caller that does not want convert
        // to run again should call removeTextChangeListener before this method and
        // addTextChangeListener after it.
        binding.toUnitEditText.setText(toValue)
        // Setting the selection to the text length puts the cursor after the last character.
        binding.toUnitEditText.setSelection(binding.toUnitEditText.text.length)

        binding.fromUnitEditText.setText(fromValue)
        binding.fromUnitEditText.setSelection(binding.fromUnitEditText.text.length)
    }

    override fun onClick(view: View?) {
        view?.let {
            // With a null view, the id from the previous click is sent again; on the first click
            // it stays 0.
            sourceButtonClick = it.id
        }
        presenter.showBottomSheet(
            listItems,
            sourceButtonClick,
            binding.toUnitEditText,
            binding.fromUnitEditText
        )
    }

    private fun getActionBarTitle(): String {
        // Used as an expression, this when must cover every MeasureUnit, so a new enum value will
        // not compile until a title branch is added here.
        return when (measureUnit){
            MeasureUnit.TEMPERATURE -> getString(R.string.temperature)
            MeasureUnit.PRESSURE -> getString(R.string.pressure)
            MeasureUnit.REFRIGERATION_CAPACITY -> getString(R.string.refrigeration_capacity)
            MeasureUnit.LENGTH -> getString(R.string.length_converter)
            MeasureUnit.ENERGY -> getString(R.string.energy)
            MeasureUnit.ELECTRICITY -> getString(R.string.electricity)
            MeasureUnit.SPEED -> getString(R.string.speed)
            MeasureUnit.FLOW_RATE -> getString(R.string.flow_rate)
            MeasureUnit.MASS -> getString(R.string.mass)
            MeasureUnit.MASS_FLOW -> getString(R.string.mass_flow)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The back press is dispatched first, and the superclass result is then returned as this
        // method's result.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
