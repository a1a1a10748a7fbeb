/*
 * Debounces edits to a text field and, once typing has paused for a second, parses the text as a
 * locale-formatted number and passes it to the listener as a pressure or a temperature, depending
 * on the type given at construction. Each edit cancels the pending timer and starts a new one, so
 * only the last edit in a burst is delivered. The callback runs on the timer's background thread,
 * not the main thread. Setting ignoreChanges drops any result whose timer fires while the flag is
 * set.
 */
package com.fenmevio.fgtoolbox.presentation.ui.shsc

import android.text.Editable
import android.text.TextWatcher
import java.text.DecimalFormatSymbols
import java.util.Timer
import java.util.TimerTask

class RulerTextWatcher(val type: WatchedTextType, private val rulerTextWatcherResultListener: RulerTextWatcherResultListener) : TextWatcher {
    private var timer: Timer = Timer()
    private val DELAY: Long = 1000
    var ignoreChanges = false

    override fun afterTextChanged(editable: Editable?) {
        // A cancelled Timer cannot schedule again, so each edit gets a fresh one.
        timer.cancel()
        timer = Timer()
        // The text is read here, on the main thread, not from the timer's thread.
        val text = editable.toString()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The flag is checked when the task fires, not when it is scheduled, so setting it
                // within the one-second window drops an already pending result.
                if (ignoreChanges) {
                    return
                }
                val value = text.let {
                    if (it.isEmpty() || it == "-" || it == "." || it == ",") "0.0" else it
                }
                when (type) {
                    WatchedTextType.PRESSURE -> {
                        rulerTextWatcherResultListener.onPressureTyped(value.valueFromString())
                    }
                    WatchedTextType.TEMPERATURE -> {
                        rulerTextWatcherResultListener.onTemperatureTyped(value.valueFromString())
                    }
                }
            }
        }, DELAY)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    private fun String.valueFromString(): Double {
        return if (isBlank() || this == "-" || this == "." || this == "," || this == "-." || this == "-,") {
            0.0
        } else {
            // Separators come from the default locale. For example, with "." grouping and ","
            // decimal, "1.234,5" becomes "1234,5" and then "1234.5", which gives 1234.5.
            // Unparsable text gives 0.0.
            val symbols = DecimalFormatSymbols.getInstance()
            val groupingSeparator = symbols.groupingSeparator.toString()
            val decimalSeparator = symbols.decimalSeparator.toString()
            val sanitizedString = replace(groupingSeparator, "")
            val digitsString = if (decimalSeparator == ".") sanitizedString else sanitizedString.replace(decimalSeparator, ".")
            digitsString.toDoubleOrNull() ?: 0.0
        }
    }

    enum class WatchedTextType {
        PRESSURE,
        TEMPERATURE
    }

    interface RulerTextWatcherResultListener {
        fun onTemperatureTyped(temperature: Double)
        fun onPressureTyped(pressure: Double)
    }
}
