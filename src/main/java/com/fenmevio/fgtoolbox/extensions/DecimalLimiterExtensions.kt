/*
 * Two EditText extensions each attach a TextWatcher. After every edit, the watcher runs the
 * field's text through a limiter and, if the text changed, writes the limited text back and moves
 * the cursor to the end. addDecimalLimiter treats either '.' or ',' as the decimal separator, and
 * addDecimalLimiterComma treats only ','. Both limiters put a 0 before a leading separator and
 * drop the last character when a second separator appears. They also cut off digits beyond
 * maxLimit after the separator.
 */
package com.fenmevio.fgtoolbox.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * maxLimit is the number of digits allowed after the separator, two by default.
 */
fun EditText.addDecimalLimiter(maxLimit: Int = 2) {

    this.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

            val currentText: String = this@addDecimalLimiter.text.toString()

            // decimalLimiter reads input[0], so empty text must never reach it.
            if (currentText.isEmpty()) return

            val limitedText = decimalLimiter(currentText, maxLimit)

            if (limitedText != currentText) {

                // setText runs this watcher again. The limitedText != currentText check stops the
                // second pass once the text is stable.
                this@addDecimalLimiter.setText(limitedText)

                // setText puts the cursor back at the start, so it is moved to the end of the new
                // text to let typing continue where it was.
                val pos = this@addDecimalLimiter.text.length

                this@addDecimalLimiter.setSelection(pos)

            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

    })

}

/**
 * Precondition: input is not empty. Example with maxLimit 2: ".567" becomes "0.567". It has one
 * separator, so the loop copies '0' and '.', counts '5' and '6', and returns "0.56" when it
 * reaches '7'.
 */
private fun decimalLimiter(input: String, maxLimit: Int): String {

    var text = input

    val firstChar = text[0]

    if (firstChar == '.' || firstChar == ',') {

        // This happens before the separator count, so ".." becomes "0.." and then "0." after
        // dropLast.
        text = "0$text"

    }

    val max: Int = maxLimit

    // The length is taken after the possible prefix, so the loop also covers the added '0'.
    val len = text.length

    var countDots = 0

    for (i in text.indices) {

        if (text[i] == '.' || text[i] == ',') countDots++

    }

    // Only the final character is removed, so "1.2." becomes "1.2". This assumes the extra
    // separator is the last character typed.
    if (countDots > 1)

        return text.dropLast(1)

    var newstr = ""

    var afterDot = false

    var countAfterDot = 0

    for (i in 0 until len) {

        val ch = text[i]

        if (ch == '.' || ch == ',' || afterDot) {

            if (ch == '.' || ch == ',') {

                afterDot = true

                newstr += ch

                continue

            }

            countAfterDot++

            if (countAfterDot > max) {

                // Returning early discards every character after the limit, not just the digit
                // that went over.
                return newstr

            }

        }

        newstr += ch

    }

    return newstr

}

/**
 * Same as addDecimalLimiter, except that only ',' counts as the decimal separator.
 */
fun EditText.addDecimalLimiterComma(maxLimit: Int = 2) {

    this.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

            val currentText: String = this@addDecimalLimiterComma.text.toString()

            if (currentText.isEmpty()) return

            val limitedText = decimalLimiterComma(currentText, maxLimit)

            if (limitedText != currentText) {

                this@addDecimalLimiterComma.setText(limitedText)

                val pos = this@addDecimalLimiterComma.text.length

                this@addDecimalLimiterComma.setSelection(pos)

            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

    })

}


/**
 * Precondition: input is not empty. Example with maxLimit 2: "1,234" keeps "1,", counts '2' and
 * '3', and returns "1,23" when it reaches '4'.
 */
private fun decimalLimiterComma(input: String, maxLimit: Int): String {

    var text = input

    val firstChar = text[0]

    if (firstChar == ',') {

        text = "0$text"

    }

    val max: Int = maxLimit

    val len = text.length

    var countDots = 0

    for (i in text.indices) {

        // Only ',' is counted here. A '.' is copied through like a digit and never starts the
        // decimal count.
        if (",".contains(text[i])) countDots++

    }

    if (countDots > 1)

        return text.dropLast(1)

    var newstr = ""

    var afterDot = false

    var countAfterDot = 0

    for (i in 0 until len) {

        val ch = text[i]

        // Unlike decimalLimiter, the separator is not handled with continue. It falls through to
        // the shared append below.
        if (ch == ',' || afterDot) {

            if (ch == ',') {

                afterDot = true

            } else {

                countAfterDot++

                if (countAfterDot > max) {

                    return newstr

                }

            }
        }

        newstr += ch

    }
    return newstr
}
