/*
 * Base dialog fragment that gives subclasses a snackbar with a green "Ok" action. The snackbar
 * stays on screen until the user taps that action.
 */
package com.fenmevio.fgtoolbox.base

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.fenmevio.fgtoolbox.R
import com.google.android.material.snackbar.Snackbar

open class BaseDialogFragment : DialogFragment() {

    fun showSnackBar(view: View, msg: String) {
        // LENGTH_INDEFINITE keeps the snackbar up with no timeout. The empty action lambda leaves
        // only Snackbar's built-in dismissal on tap.
        Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(
                        ResourcesCompat.getColor(
                                resources,
                                R.color.colorGreenNew,
                                null
                        )
                )
                .setAction("Ok") {
                }.show()
    }
}
