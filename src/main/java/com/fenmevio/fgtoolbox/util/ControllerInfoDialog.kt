/*
 * Full-screen dialog that shows the details of one ControllerInfo passed in a Bundle, and is
 * opened through the companion's showControllerInfoDialog. Once the view exists, onViewCreated
 * reads the parcelable argument, sets the toolbar title and back action, and then fills each text
 * view. Each text comes from a string resource formatted with values run through the translate
 * extension helpers. The view binding lives only between onCreateView and onDestroyView, and
 * controllerInfo must be loaded before any text is set.
 */
package com.fenmevio.fgtoolbox.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.databinding.DialogControllerInfoBinding
import com.fenmevio.fgtoolbox.extensions.translateIhmResponse
import com.fenmevio.fgtoolbox.extensions.translateOutletForVeeResponse
import com.fenmevio.fgtoolbox.extensions.translatePressureSensorResponse
import com.fenmevio.fgtoolbox.extensions.translateTemperatureSensorResponse
import com.fenmevio.fgtoolbox.extensions.translateYesOrNoResponse
import com.fenmevio.fgtoolbox.model.ControllerInfo
import kotlin.jvm.JvmStatic

class ControllerInfoDialog : DialogFragment() {

    /**
     * Backing field for the view binding; it is null outside the view lifecycle.
     */
    private var _binding: DialogControllerInfoBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Filled by getArgs from the arguments Bundle; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var controllerInfo: ControllerInfo

    companion object {
        const val TAG = "controller_info_dialog"

        /**
         * Shows the dialog and then attaches the bundle. FragmentTransaction commits run later, so
         * the arguments are in place before onViewCreated reads them. With a null fragmentManager
         * the dialog is returned neither shown nor given arguments.
         */
        @JvmStatic
        fun showControllerInfoDialog(
            fragmentManager: FragmentManager?, bundle: Bundle
        ): ControllerInfoDialog {
            val controllerInfoDialog = ControllerInfoDialog()
            fragmentManager?.let {
                controllerInfoDialog.show(fragmentManager, TAG)
                controllerInfoDialog.arguments = bundle
            }
            return controllerInfoDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen dialog theme before the dialog window is created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    /**
     * The dialog window exists by onStart, so the window is stretched to fill the screen in both
     * directions and given the slide animation here.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
            dialog.window?.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        _binding = DialogControllerInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setTextViews reads controllerInfo, which getArgs must load first.
        getArgs()
        setupToolbar()
        setTextViews()
    }

    private fun setTextViews() {
        if (arguments != null) {
            // Keeps the part of descriptionAx before the first " - " and turns "VX" into "VX-".
            // For example, "VX100 - Kit Vee" becomes "VX-100" followed by a space and the
            // localized vee kit text. The "Kit Vee" check ignores case.
            var descriptionParts = controllerInfo.descriptionAx?.split(" - ")
            if (controllerInfo.descriptionAx?.contains("Kit Vee", true) == true) {
                binding.textViewControllerInfoDescription.text =
                    descriptionParts?.get(0)?.replace("VX", "VX-") + " " + context?.getString(R.string.vee_kit)
            } else {
                binding.textViewControllerInfoDescription.text =
                    descriptionParts?.get(0)?.replace("VX", "VX-")
            }
            binding.textViewControllerInfoCode.text = getString(
                R.string.vee_selector_result_controller_code,
                controllerInfo.code.toString(),
            )
            // Each optional field goes through its matching translate helper before being placed
            // into its format string.
            binding.textViewControllerTempController.text = getString(
                R.string.vee_selector_result_controller_temperature_controller,
                controllerInfo.temperatureController?.let { translateYesOrNoResponse(this, it) },
            )
            binding.textViewControllerDriverVeeFunction.text = getString(
                R.string.vee_selector_result_controller_driver_vee_function,
                controllerInfo.driverVeeFunction?.let { translateYesOrNoResponse(this, it) },
            )
            binding.textViewControllerTempSensor.text = getString(
                R.string.vee_selector_result_controller_temperature_sensor,
                controllerInfo.temperatureSensor?.let { translateTemperatureSensorResponse(this, it) },
            )
            binding.textViewControllerPressureSensor.text = getString(
                R.string.vee_selector_result_controller_pressure_sensor,
                controllerInfo.pressureSensor?.let { translatePressureSensorResponse(this, it) },
            )
            // The raw externalSource text carries Portuguese yes or no words. "Sim" is replaced by
            // the localized yes and "Não" by the localized no, and the rest of the text is kept.
            if (controllerInfo.externalSource?.contains("Sim", true) == true) {
                binding.textViewControllerExternalSource.text = getString(
                    R.string.vee_selector_result_controller_external_source,
                    controllerInfo.externalSource?.replace("Sim", getString(R.string.yes))
                )
            } else {
                binding.textViewControllerExternalSource.text = getString(
                    R.string.vee_selector_result_controller_external_source,
                    controllerInfo.externalSource?.replace("Não", getString(R.string.no))
                )
            }
            binding.textViewControllerSitrad.text = getString(
                R.string.vee_selector_result_controller_sitrad,
                controllerInfo.sitrad?.let { translateYesOrNoResponse(this, it) },
            )
            binding.textViewControllerEnergyBackup.text = getString(
                R.string.vee_selector_result_controller_energy_backup,
                controllerInfo.energyBackup?.let { translateYesOrNoResponse(this, it) },
            )
            binding.textViewControllerIHM.text = getString(
                R.string.vee_selector_result_controller_ihm,
                controllerInfo.ihm?.let { translateIhmResponse(this, it) },
            )
            binding.textViewControllerRtcClock.text = getString(
                R.string.vee_selector_result_controller_rtc_clock,
                controllerInfo.rtcClock?.let { translateYesOrNoResponse(this, it) },
            )

            // Takes the text after the first "VEE = " marker as the outlet value. For example,
            // "... VEE = 2" gives "2". Without the marker the outlet text is left empty.
            descriptionParts = controllerInfo.description?.split("VEE = ")
            val outletText = descriptionParts?.getOrNull(1)
            // The outlet text is passed through translateOutletForVeeResponse before it is
            // formatted.
            binding.textViewOutletForVee.text = getString(
                R.string.vee_selector_result_outlet_for_vee,
                translateOutletForVeeResponse(this, outletText.toString()),
            )
        }
    }

    private fun getArgs() {
        // Reads the parcelable stored under "CONTROLLER_INFO"; the non-null assertion throws if
        // the arguments or that entry are missing.
        controllerInfo = arguments?.getParcelable("CONTROLLER_INFO")!!
    }

    /**
     * Sets the toolbar title to the vee selector title, and the back button closes the dialog.
     */
    private fun setupToolbar() = with(binding) {
        includeLayoutActionbar.titleAnimationBar.text =
            getString(R.string.title_activity_vee_selector)
        includeLayoutActionbar.onBackAnimationBar.setOnClickListener {
            dismiss()
        }
    }
}
