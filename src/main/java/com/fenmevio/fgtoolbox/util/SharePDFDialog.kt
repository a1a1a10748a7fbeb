package com.fenmevio.fgtoolbox.util

import android.view.View
import androidx.fragment.app.DialogFragment
import extensions.getCheckboxSharePref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SharePDFDialog () : DialogFragment() {

    private lateinit var name : String
    private lateinit var company : String
    private lateinit var phone : String
    private lateinit var email : String

    /**
     * Runs on the main thread because it changes view visibility and reads the share preferences.
     */
    private suspend fun sharePdfAfterPageFinished(){
        withContext(Dispatchers.Main) {
            if (mContext != null) {
                // The two preferences are checked independently, so both the share and the mailing
                // can run in one call.
                if (getCheckboxSharePref(requireContext(), "SHARE_CHECKBOX")) {
                    shareApiPDF()
                } else {
                    // The binding may already be gone when this resumes, so views are touched only
                    // while it exists.
                    if (_binding != null) {
                        binding.progressBarSharePdf.visibility = View.GONE
                        binding.contentProgressbarBackground.visibility = View.GONE
                    }
                }
                if (getCheckboxSharePref(requireContext(), "SHARE_CHECKBOX_EMAIL")) {
                    if (_binding != null) {
                        // Shown again for the mailing even if the step above hid it.
                        binding.progressBarSharePdf.visibility = View.VISIBLE
                        binding.contentProgressbarBackground.visibility = View.VISIBLE
                    }

                    sendApiMailing(name, company, phone, email)

                }
            }
        }
    }




}
