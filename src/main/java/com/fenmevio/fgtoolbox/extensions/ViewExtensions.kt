/*
 * Adds visibility shortcuts for any View, and ties an EditText to the app's CustomKeyboard instead
 * of the system soft keyboard.
 */
package com.fenmevio.fgtoolbox.extensions

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.fenmevio.fgtoolbox.util.CustomKeyboard

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun EditText.hideKeyboard(keyboard: CustomKeyboard) {
    // Stops the system keyboard from appearing, so only the CustomKeyboard is shown.
    this.showSoftInputOnFocus = false
    this.setOnTouchListener { v, e ->
        if (e.action == MotionEvent.ACTION_UP) {
            v.requestFocus()
            keyboard.setInputConnection(this)
            keyboard.show()
        }
        // Returning false lets the EditText still handle the touch itself, for example to place
        // the cursor.
        false
    }

    // Also covers focus that arrives without a touch, such as moving between fields.
    this.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            keyboard.setInputConnection(this)
            keyboard.show()
        }
    }
}

fun EditText.setInputConnection(keyboard: CustomKeyboard) {
    keyboard.setInputConnection(this)
}
