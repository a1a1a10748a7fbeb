/*
 * Shows a full-screen dialog that collects contact details, prefilled from stored preferences,
 * before a valve result is shared. On continue, it renders the valve chart into a layout view,
 * writes the chart bitmap to a private file and saves the cleaned contact fields back to
 * preferences. It then forwards those fields, the chart directory path and the incoming
 * parcelables to SharePDFDialog in a new bundle, and dismisses itself. The fragment expects
 * arguments for VALVE_RESULT, VALVE_INFO, CONTROLLER_INFO and RESULT_SELECTED_EVAP_CAPACITY, and
 * it reads them when the view is created. The two checkbox states are persisted under their own
 * preference keys.
 */
package com.fenmevio.fgtoolbox.util

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.base.BaseDialogFragment
import com.fenmevio.fgtoolbox.databinding.DialogShareContactBinding
import com.fenmevio.fgtoolbox.extensions.setupValveChart
import com.fenmevio.fgtoolbox.model.ControllerInfo
import extensions.getCheckboxSharePref
import extensions.getContactPref
import extensions.saveCheckboxSharePref
import extensions.saveContactPref
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import model.ValveInfo
import model.ValveResult

class ShareContactDialog : BaseDialogFragment() {

    private lateinit var valveResult: ValveResult
    private lateinit var valveInfo: ValveInfo
    private lateinit var controllerInfo: ControllerInfo

    private var name = ""
    private var company = ""
    private var phone = ""
    private var email = ""
    private var directoryChartImage = ""
    private var selectedValveCapacity: Float = 0f

    private var currentToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then, so the full-screen size and
        // slide animation apply to the shown window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    private var _binding: DialogShareContactBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogShareContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initValues must run after the view exists, because it writes the stored contact values
        // into the bound text fields.
        setupToolbar()
        initValues()
        clickButtonContinue()

        binding.checkboxShare.isChecked = getCheckboxSharePref(requireContext(), "SHARE_CHECKBOX")
        binding.checkboxShare.setOnClickListener { setCheckBox() }

        binding.checkboxEmail.isChecked = getCheckboxSharePref(requireContext(), "SHARE_CHECKBOX_EMAIL")
        binding.checkboxEmail.setOnClickListener { setCheckBoxEmail() }
    }

    /**
     * A CheckBox's click listener fires after the toggle, so isChecked is already the new state
     * being saved.
     */
    private fun setCheckBox() {
        if (binding.checkboxShare.isChecked) {
            context?.let { saveCheckboxSharePref(it, "SHARE_CHECKBOX", true) }
        } else {
            context?.let { saveCheckboxSharePref(it, "SHARE_CHECKBOX", false) }
        }
    }

    private fun setCheckBoxEmail() {
        if (binding.checkboxEmail.isChecked) {
            context?.let { saveCheckboxSharePref(it, "SHARE_CHECKBOX_EMAIL", true) }
        } else {
            context?.let { saveCheckboxSharePref(it, "SHARE_CHECKBOX_EMAIL", false) }
        }
    }

    private fun validationFields(): Boolean {
        return isValidFields(
            binding.editTextShareName.text.toString().trim(),
            binding.editTextShareCompany.text.toString().trim(),
            binding.editTextSharePhone.text.toString().trim(),
            binding.editTextShareEmail.text.toString().trim()
        )
    }

    private fun validationEmail(): Boolean {
        return isValidEmail(binding.editTextShareEmail.text.toString().trim())
    }

    override fun onStop() {
        // Cancels any pending validation toast so it does not outlive the visible dialog.
        currentToast?.cancel()
        super.onStop()
    }

    private fun clickButtonContinue() {
        binding.buttonShareContinue.setOnClickListener {
            // The share checkbox state is saved again before branching; the email checkbox is
            // saved only by its own listener.
            setCheckBox()
            if(!binding.checkboxShare.isChecked && !binding.checkboxEmail.isChecked){
                setChartValues()
            } else if (validationFields() && validationEmail()) {
                setChartValues()
            } else {
                // The previous toast is cancelled first so that repeated taps replace the message
                // instead of queuing copies.
                currentToast?.cancel()
                currentToast = Toast.makeText(
                    context,
                    getString(R.string.in_order_for_us_to_contact_you_please_fill_in_your_details_correctly),
                    Toast.LENGTH_SHORT
                )
                currentToast?.show()
            }
        }
    }

    private fun setChartValues() {
        // The chart view must be filled before its bitmap is read; the `!!` below throws if the
        // chart yields no bitmap.
        setupValveChart(
            requireContext(),
            binding.valveChartPDF,
            selectedValveCapacity,
            valveResult
        )
        val chartPDF = binding.valveChartPDF
        val bitmap = chartPDF.chartBitmap
        // Stores the directory path, not the file path; the file name is fixed inside
        // saveToInternalStorage.
        directoryChartImage = saveToInternalStorage(bitmap!!)

        // Percent signs are stripped from name, company and email, but phone is only trimmed; for
        // example, " 50% Ltd " becomes "50 Ltd".
        name = binding.editTextShareName.text.toString().trim().replace("%","")
        company = binding.editTextShareCompany.text.toString().trim().replace("%","")
        phone = binding.editTextSharePhone.text.toString().trim()
        email = binding.editTextShareEmail.text.toString().trim().replace("%","")

        // Saved values become the prefill that initValues shows the next time the dialog opens.
        saveContactPref(requireContext(), "SHARE_NAME", name)
        saveContactPref(requireContext(), "SHARE_COMPANY", company)
        saveContactPref(requireContext(), "SHARE_PHONE", phone)
        saveContactPref(requireContext(), "SHARE_EMAIL", email)

        val bundle = Bundle()
        bundle.putString("SHARE_NAME", name)
        bundle.putString("SHARE_COMPANY", company)
        bundle.putString("SHARE_PHONE", phone)
        bundle.putString("SHARE_EMAIL", email)
        bundle.putParcelable("VALVE_RESULT", valveResult)
        bundle.putParcelable("VALVE_INFO", valveInfo)
        bundle.putParcelable("CONTROLLER_INFO", controllerInfo)
        bundle.putString("CHART_IMAGE", directoryChartImage)

        // The next dialog is shown before this one dismisses, so the bundle is handed over while
        // this fragment is still attached.
        SharePDFDialog.showSharePDFDialog(fragmentManager, bundle)
        dismiss()
    }

    private fun initValues() {
        // The `!!` throws if arguments are absent or a parcelable key is missing.
        valveResult = arguments?.getParcelable<ValveResult>("VALVE_RESULT")!!
        valveInfo = arguments?.getParcelable<ValveInfo>("VALVE_INFO")!!
        controllerInfo = arguments?.getParcelable<ControllerInfo>("CONTROLLER_INFO")!!
        // Bundle.getFloat returns 0 for a missing key, so this `!!` fails only when arguments
        // itself is null.
        selectedValveCapacity = (arguments?.getFloat("RESULT_SELECTED_EVAP_CAPACITY"))!!

        name = getContactPref(requireContext(), "SHARE_NAME").toString()
        company = getContactPref(requireContext(), "SHARE_COMPANY").toString()
        phone = getContactPref(requireContext(), "SHARE_PHONE").toString()
        email = getContactPref(requireContext(), "SHARE_EMAIL").toString()

        binding.editTextShareName.setText(name)
        binding.editTextShareCompany.setText(company)
        binding.editTextSharePhone.setText(phone)
        binding.editTextShareEmail.setText(email)
    }

    /**
     * Writes PNG data into a file named chart.jpg inside the app-private directory that getDir
     * creates with an "app_" prefix, overwriting any earlier chart. PNG is lossless, so the
     * quality of 100 has no effect. The stream is wrapped for Sentry file instrumentation. Write
     * failures are only printed, and the directory path is returned either way.
     */
    private fun saveToInternalStorage(bitmapImage: Bitmap): String {
        val cw = ContextWrapper(requireContext())
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        val myPath = File(directory, "chart.jpg")
        var fos: FileOutputStream? = null
        try {
            fos = SentryFileOutputStream.Factory.create(FileOutputStream(myPath), myPath)
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing happens in finally so that the file handle is released even when
                // compress throws.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return directory.absolutePath
    }

    private fun setupToolbar() {
        binding.includeLayoutActionbar.titleAnimationBar.text =
            getString(R.string.title_activity_vee_selector)

        binding.includeLayoutActionbar.onBackAnimationBar.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Callers pass trimmed text, so a field holding only spaces counts as empty.
     */
    private fun isValidFields(name: String, company: String, phone: String, email: String) =
        !(name.isEmpty() || company.isEmpty() || phone.isEmpty() || email.isEmpty())

    private fun isValidEmail(target: CharSequence) = Patterns.EMAIL_ADDRESS.matcher(target).matches()

    companion object {

        const val TAG = "share_contact_dialog"

        @JvmStatic
        fun showShareContactDialog(
            fragmentManager: FragmentManager?,
            bundle: Bundle
        ): ShareContactDialog {
            val dialog = ShareContactDialog()
            if (fragmentManager != null) {
                dialog.show(fragmentManager, TAG)
                dialog.arguments = bundle
            }
            return dialog
        }
    }
}
