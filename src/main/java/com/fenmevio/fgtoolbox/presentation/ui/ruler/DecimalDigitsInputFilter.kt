package com.fenmevio.fgtoolbox.presentation.ui.ruler

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import java.text.DecimalFormatSymbols

/**
 * Accepts only digits, the locale's decimal and grouping separators and the minus sign, with at
 * most decimalPlaces digits after the decimal separator.
 */
class DecimalDigitsInputFilter(private val view: EditText, private val decimalPlaces: Int) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Returning null keeps the edit as is. An empty source is a deletion and is always
        // allowed.
        if (source.isEmpty()) return null

        // Pega os símbolos do idioma/locale atual
        val symbols = DecimalFormatSymbols.getInstance()
        val decimalSeparator = symbols.decimalSeparator.toString()

        val sourceStr = source.toString()
        val destStr = dest.toString()

        if (sourceStr == decimalSeparator && destStr.isEmpty()) {
            // A leading separator becomes "0,", and after "-" the field reads "-0,".
            return "0$decimalSeparator"
        }

        if (sourceStr == decimalSeparator && destStr == "-") {
            return "0$decimalSeparator"
        }

        val prefix = destStr.substring(0, dstart)
        val suffix = destStr.substring(dend)
        // newText is the full field as it would look after the edit.
        val newText = prefix + sourceStr + suffix

        // Caracteres permitidos
        // Usa a vírgula ou ponto definido pelo locale.
        val allowedChars = "0123456789" + decimalSeparator + symbols.groupingSeparator + "-"

        for (i in start until end) {
            if (!allowedChars.contains(source[i])) {
                return ""
            }
        }
        // The minus sign may only lead the number.
        if (newText.lastIndexOf('-') > 0) return ""

        // Evita digitar o mesmo separador decimal duas vezes (a replaced range no longer counts).
        if (sourceStr == decimalSeparator && (prefix + suffix).contains(decimalSeparator)) {
            return ""
        }

        // Verifica casas decimais
        val index = newText.indexOf(decimalSeparator)
        if (index >= 0) {
            // With 2 places, "1,234" has separator index 1 and 5-1-1 = 3 decimals, so the whole
            // insertion is dropped.
            if (newText.length - index - 1 > decimalPlaces) {
                return ""
            }
        }
        return null
    }
}
