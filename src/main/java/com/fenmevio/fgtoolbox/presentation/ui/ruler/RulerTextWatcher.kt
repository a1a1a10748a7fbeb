package com.fenmevio.fgtoolbox.presentation.ui.ruler

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormatSymbols
import java.util.Locale

class RulerTextWatcher(
    val type: WatchedTextType,
    val editText: EditText,
    private val listener: RulerTextWatcherResultListener
) : TextWatcher {
    private var isFormatting = false
    /**
     * When set, text changes are neither formatted nor reported to the listener.
     */
    var ignoreChanges: Boolean = false // Dışarıdan durdurulabilir

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (ignoreChanges || isFormatting) return

        val inputStr = s?.toString() ?: ""
        if (inputStr.isBlank()) return

        // Cihazın yerel binlik ve ondalık ayraçlarını bul
        val symbols = DecimalFormatSymbols.getInstance()
        val groupingSep = symbols.groupingSeparator.toString()
        val decimalSep = symbols.decimalSeparator.toString()

        // Temizlik: Tüm binlik ayraçlarını sil
        // (Örn: 1.234.567 -> 1234567)
        val cleanStr = if (groupingSep == decimalSep) {
            // Ayıraçlar aynıysa (olmamalı ama) karmaşa olur, basit split yapalım
            inputStr
        } else {
            inputStr.replace(groupingSep, "")
        }

        // Basınç/Sıcaklık ondalıklı olabilir.
        // Kullanıcı "12,5" yazabilmeli.

        val parts = cleanStr.split(decimalSep)
        val integerPart = parts[0]

        // Negatif işaret kontrolü
        val isNegative = integerPart.startsWith("-")
        val integerDigits = integerPart.removePrefix("-")

        if (integerDigits.isNotEmpty()) {
            try {
                // Binlik ayrıştırma için Long kullanıyoruz (Tam kısım için)
                val longPart = integerDigits.replace(groupingSep, "").toLong()

                // Binlik ayracı ile formatla
                val formattedInteger =
                    String.format(Locale.US, "%,d", longPart) // Nokta formatlayıcı önce (%,d)
                // Sonra sembolleri yerelle değiştir (Kolaylık olsun diye)
                var formattedLocated = formattedInteger.replace(",", groupingSep)

                // Negatifse geri ekle
                if (isNegative) formattedLocated = "-$formattedLocated"

                // Ondalık kısmı varsa ekle
                if (parts.size > 1) {
                    // Only the text between the first and second decimal separators is kept.
                    formattedLocated += decimalSep + parts[1]
                } else if (inputStr.endsWith(decimalSep)) {
                    // Kullanıcı ondalık ayracından sonra henüz bir şey yazmadıysa (1234,)
                    formattedLocated += decimalSep
                }

                // UI Güncelleme
                if (formattedLocated != inputStr) {
                    // setText re-enters afterTextChanged; this flag makes that nested call return
                    // at once instead of formatting again.
                    isFormatting = true
                    val cursorPos = editText.selectionEnd
                    val lenBefore = inputStr.length
                    editText.setText(formattedLocated)

                    // İmleç konumunu ayarla
                    val diff = formattedLocated.length - lenBefore
                    // Shifts the cursor by the length change. In a US locale, "1234" with the
                    // cursor at 4 becomes "1,234", so the cursor moves to 5.
                    val newPos = (cursorPos + diff).coerceIn(0, formattedLocated.length)
                    editText.setSelection(newPos)

                    isFormatting = false
                }

            } catch (_: Exception) {
                // Sayı çok büyükse vs. uygulamayı çökertme
                isFormatting = false
            }
        }

        // Parses whatever the field now holds, so the listener still fires when formatting failed.
        // A null result notifies no one.
        val value: Double? = editText.text.toString().parseToDoubleRobust()
        if (value == null) return

        when (this.type) {
            WatchedTextType.PRESSURE -> {
                this.listener.onPressureTyped(value)
            }

            WatchedTextType.TEMPERATURE -> {
                this.listener.onTemperatureTyped(value)
            }
        }
    }

    enum class WatchedTextType {
        PRESSURE, TEMPERATURE
    }

    interface RulerTextWatcherResultListener {
        fun onPressureTyped(pressure: Double)
        fun onTemperatureTyped(temperature: Double)
    }
}
