/*
 * Shows a full-screen dialog listing one valve's specifications and its capacity chart, all taken
 * from the fragment arguments. onViewCreated sets up the toolbar, then setTextViews reads
 * VALVE_INFO, VALVE_RESULT and the selected capacity and fills the labels, and only then is
 * setupValveChart given that result and capacity. The companion's factory shows the dialog and
 * attaches the bundle.
 */
package com.fenmevio.fgtoolbox.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.databinding.DialogValveInfoBinding
import com.fenmevio.fgtoolbox.extensions.setupValveChart
import com.fenmevio.fgtoolbox.extensions.translateFilterResponse
import model.ValveInfo
import model.ValveResult

class ValveInfoDialog : DialogFragment() {

    private var _binding: DialogValveInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that span.
     */
    private val binding: DialogValveInfoBinding get() = _binding!!

    private lateinit var valveResult: ValveResult
    /**
     * Stays 0f until setTextViews reads RESULT_SELECTED_EVAP_CAPACITY.
     */
    private var selectedValveCapacity = 0.0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    /**
     * Sizes the already built dialog window to the full screen and applies the slide animation.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogValveInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * setTextViews must run before setupValveChart because it initializes valveResult and
     * selectedValveCapacity; reversing them would throw UninitializedPropertyAccessException on
     * the lateinit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setTextViews()

        setupValveChart(
            requireContext(), binding.valveChart, selectedValveCapacity, valveResult
        )
    }

    private fun setTextViews() {

        // The !! throws NullPointerException when arguments or VALVE_RESULT are missing. getFloat
        // returns 0f when the capacity key is absent, and VALVE_INFO may be null.
        val valveInfo: ValveInfo? = arguments?.getParcelable("VALVE_INFO")
        valveResult = arguments?.getParcelable("VALVE_RESULT")!!
        selectedValveCapacity = arguments?.getFloat("RESULT_SELECTED_EVAP_CAPACITY")!!

        if (arguments != null) {
            // Without VALVE_INFO no label is set, the chart axis title included, though the chart
            // itself is still drawn.
            valveInfo?.let { data ->
                binding.textViewValveInfoModel.text =
                    "${context?.getString(R.string.vee_selector_result_valve_model)}: ${data.model}"
                binding.textViewValveInfoCompatible.text =
                    getString(R.string.vee_selector_result_valve_compatible, data.compatible)
                binding.textViewValveInfoCode.text =
                    getString(R.string.vee_selector_result_valve_code, data.code)
                binding.textViewValveInfoOrifice.text =
                    getString(R.string.vee_selector_result_valve_orifice, data.orifice)
                binding.textViewValveInfoInlet.text =
                    getString(R.string.vee_selector_result_valve_inlet, data.inletDiameter)
                binding.textViewValveInfoOutlet.text =
                    getString(R.string.vee_selector_result_valve_outlet, data.outletDiameter)
                // The filter is translated only when non-null; otherwise null is passed as the
                // format argument.
                binding.textViewValveInfoFilter.text = getString(
                    R.string.vee_selector_result_valve_filter,
                    if (data.filter != null) translateFilterResponse(
                        this@ValveInfoDialog, data.filter
                    ) else null
                )
                binding.textViewValveInfoVoltage.text =
                    getString(R.string.vee_selector_result_valve_voltage, data.voltage)
                binding.textViewValveInfoType.text =
                    getString(R.string.vee_selector_result_valve_type, data.type)
                binding.textViewValveInfoSteps.text =
                    getString(R.string.vee_selector_result_valve_steps, data.steps.toString())
                binding.textViewValveInfoMinSteps.text =
                    getString(
                        R.string.vee_selector_result_valve_min_steps,
                        data.minimumStepsPerSecond.toString()
                    )
                binding.textViewValveInfoMaxSteps.text = getString(
                    R.string.vee_selector_result_valve_max_steps,
                    data.maximumStepsPerSecond.toString()
                )
                binding.textViewValveInfoMinAmbTemp.text = getString(
                    R.string.vee_selector_result_valve_min_ambient_temperature,
                    data.minimumAmbientTemperature
                )
                // These four lines join the label, ": " and the value, so a null value shows as
                // "null".
                val maxAmbTemp =
                    getString(R.string.vee_selector_result_valve_max_ambient_temperature) + ": " + data.maximumAmbientTemperature
                val MOPDdirect =
                    getString(R.string.vee_selector_result_valve_mop_direct) + ": " + data.mopDirect
                val operatePressure =
                    getString(R.string.vee_selector_result_valve_operate_pressure) + ": " + data.operatePressure
                val valveLeakage =
                    getString(R.string.vee_selector_result_valve_leakage) + ": " + data.valveLeakage

                binding.textViewValveInfoMaxAmbTemp.text = maxAmbTemp
                binding.textViewValveInfoMOPDdirect.text = MOPDdirect
                binding.textViewValveInfoOperatePressure.text = operatePressure
                binding.textViewValveInfoValveLeakage.text = valveLeakage


                // The axis title wraps the capacity unit in parentheses, so a unit "kW" becomes
                // "(kW)".
                binding.textViewValveChartTitleY.text =
                    getString(
                        R.string.vee_selector_result_valve_chart_valve_capacity,
                        "(" + valveResult.evaporatorCapacityUnit + ")"
                    )

            }
        }
    }

    /**
     * The custom action bar gets the selector title, and its back control closes the dialog.
     */
    private fun setupToolbar() {
        binding.includeLayoutActionbar.titleAnimationBar.text =
            getString(R.string.title_activity_vee_selector)

        binding.includeLayoutActionbar.onBackAnimationBar.setOnClickListener {
            dismiss()
        }

    }

    companion object {

        const val TAG = "valve_info_dialog"

        /**
         * Arguments are set after show(), which only commits a transaction, so onViewCreated still
         * finds the bundle. A null manager returns a dialog that is neither shown nor given
         * arguments.
         */
        @JvmStatic
        fun showValveInfoDialog(fragmentManager: FragmentManager?, bundle: Bundle) : ValveInfoDialog {
            return ValveInfoDialog().apply {
                fragmentManager?.let {
                    show(it, TAG)
                    arguments = bundle
                }
            }
        }
    }
}
