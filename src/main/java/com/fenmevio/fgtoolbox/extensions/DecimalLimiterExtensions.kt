package com.fenmevio.fgtoolbox.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Accepts '.' or ',' as the separator and keeps at most maxLimit digits after it.
 */
fun EditText.addDecimalLimiter(maxLimit: Int = 2) {

    this.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

            val str: String = this@addDecimalLimiter.text.toString()

            // decimalLimiter reads str[0], so empty text must never reach it.
            if (str.isEmpty()) return

            val str2 = decimalLimiter(str, maxLimit)

            if (str2 != str) {

                // setText runs this watcher again. The str2 != str check stops the second pass
                // once the text is stable.
                this@addDecimalLimiter.setText(str2)

                val pos = this@addDecimalLimiter.text.length

                // setText moves the cursor to the start, so it is put back at the end.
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

private fun decimalLimiter(str: String, maxLimit: Int): String {

    var str2 = str

    val firstChar = str2[0]

    // A leading separator gets a zero, for example ".5" becomes "0.5".
    if (firstChar == '.' || firstChar == ',') {

        str2 = "0$str2"

    }

    val max: Int = maxLimit

    val len = str2.length

    var countDots = 0

    for (i in str2.indices) {

        if (str2[i] == '.' || str2[i] == ',') countDots++

    }

    // A second separator is dropped by removing the last char, for example "1.2." becomes "1.2".
    if (countDots > 1)

        return str2.dropLast(1)

    var newstr = ""

    var afterDot = false

    var countAfterDot = 0

    for (i in 0 until len) {

        val ch = str2[i]

        if (ch == '.' || ch == ',' || afterDot) {

            if (ch == '.' || ch == ',') {

                afterDot = true

                newstr += ch

                continue

            }

            countAfterDot++

            if (countAfterDot > max) {

                // Truncates the extra decimals, for example "1.234" with maxLimit 2 becomes
                // "1.23".
                return newstr

            }

        }

        newstr += ch

    }

    return newstr

}

/**
 * Same as addDecimalLimiter, but only ',' is a separator and '.' is kept as an ordinary character.
 */
fun EditText.addDecimalLimiterComma(maxLimit: Int = 2) {

    this.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

            val str: String = this@addDecimalLimiterComma.text.toString()

            if (str.isEmpty()) return

            val str2 = decimalLimiterComma(str, maxLimit)

            if (str2 != str) {

                this@addDecimalLimiterComma.setText(str2)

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


private fun decimalLimiterComma(str: String, maxLimit: Int): String {

    var str2 = str

    val firstChar = str2[0]

    if (firstChar == ',') {

        str2 = "0$str2"

    }

    val max: Int = maxLimit

    val len = str2.length

    var countDots = 0

    for (i in str2.indices) {

        // Only commas are counted, so "1.2,3" has one separator.
        if (",".contains(str2[i])) countDots++

    }

    if (countDots > 1)

        return str2.dropLast(1)

    var newstr = ""

    var afterDot = false

    var countAfterDot = 0

    for (i in 0 until len) {

        val ch = str2[i]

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

        // Separators and allowed decimals are copied, for example "12,345" with maxLimit 2 becomes
        // "12,34".
        newstr += ch

    }
    return newstr
}
