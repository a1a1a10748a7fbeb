/*
 * Base activity with two helpers for subclasses. Views passed to disableViewUntilResume stay
 * disabled until the next onResume, which enables them all again and empties the list.
 * configStatusBar pads a root view by the status bar and navigation bar insets, but only on API 30
 * and above.
 */
package com.fenmevio.fgtoolbox.base

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

open class BaseActivity : AppCompatActivity() {

    /**
     * Holds the views waiting to be enabled again. The list is cleared on every onResume that
     * finds entries, so each view is restored only once.
     */
    private val disabledViews = arrayListOf<View>()

    override fun onResume() {
        super.onResume()

        if (disabledViews.isNotEmpty()) {
            for (view in disabledViews) {
                view.isEnabled = true
            }
            disabledViews.clear()
        }
    }

    /**
     * The view stays disabled across pauses and is enabled again at this activity's next onResume.
     * Calling this twice for one view adds it twice, which does no harm.
     */
    protected fun disableViewUntilResume(view: View) {
        view.isEnabled = false
        disabledViews.add(view)
    }

    fun configStatusBar(rootView :View) {
            // Below Android R no listener is installed, so the root view keeps the padding it
            // already had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, windowInsets ->
                    val paddingTop = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    val paddingBottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    // Left and right padding are kept. Top padding is replaced by the status bar
                    // height and bottom padding by the navigation bar height, and this runs again
                    // on every inset change.
                    v.setPadding(v.paddingLeft, paddingTop, v.paddingRight, paddingBottom)
                    // The insets are returned as they came, not consumed, so child views still
                    // receive them.
                    windowInsets
                }
            }
    }

}
