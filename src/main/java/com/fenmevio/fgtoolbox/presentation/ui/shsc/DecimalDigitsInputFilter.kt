/*
 * Limits an EditText to signed decimal input with at most decimalPlaces digits after the locale's
 * decimal separator. It checks each edit against the full text the edit would produce.
 */
package com.fenmevio.fgtoolbox.presentation.ui.shsc

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

import java.text.DecimalFormatSymbols

class DecimalDigitsInputFilter(private val view: EditText, private val decimalPlaces: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (source.isEmpty()) {
            return null // deletion, keep original filter result
        }
        val decimalSeparator: Char = DecimalFormatSymbols.getInstance().decimalSeparator

        val newVal = source.toString()
        val currentVal = dest.toString()

        // Typing the separator into an empty field, or into one holding only a minus, inserts it
        // with a leading zero.
        if (newVal == decimalSeparator.toString() && currentVal.isEmpty()) {
            return "0$decimalSeparator"
        }

        if (newVal == decimalSeparator.toString() && currentVal == "-") {
            return "0$decimalSeparator"
        }

        val prefix = currentVal.substring(0, dstart)
        val postfix = currentVal.substring(dend)
        val resultVal = "$prefix$newVal$postfix"

        val allowedCharacters = "0123456789$decimalSeparator-"
        // A single disallowed character rejects the whole inserted text, pasted text included.
        for (i in start until end) {
            if (allowedCharacters.contains(source[i]).not()) {
                return ""
            }
        }

        if (newVal == decimalSeparator.toString() && currentVal.contains(decimalSeparator)) {
            return ""
        }

        // locate the decimal separator
        val decimalIndex = resultVal.indexOf(decimalSeparator)
        if (decimalIndex < 0) {
            return null // no decimal separator, keep original filter result
        }
        // Counts the digits after the separator in the resulting text. With decimalPlaces 2,
        // typing 4 onto 1.23 gives 1.234, which has three, so the edit is dropped.
        if (resultVal.length - decimalIndex - 1 > decimalPlaces) {
            return "" // decimal part of new string is too long, reject
        }
        return null // We do not modify the input
    }
}
