package com.fenmevio.fgtoolbox.presentation.ui.ruler

import java.text.DecimalFormatSymbols

// Função extension robusta para lidar com vírgulas e pontos
private fun String.parseToDoubleRobust(): Double? {
    // A lone sign or separator returns null before any parsing.
    if (this.isBlank() || this == "-" || this == "." || this == "," || this == "-." || this == "-,") return null

    val cleanText = this.trim()

    // Define se o separador de milhar e decimal baseados no sistema do usuário
    val symbols = DecimalFormatSymbols.getInstance()
    val groupingSeparator = symbols.groupingSeparator.toString() // Ex: ponto no BR
    val decimalSeparator = symbols.decimalSeparator.toString()   // Ex: vírgula no BR

    // 1. Remove espaços em branco
    var formattedText = cleanText.replace(" ", "").replace("\u00A0", "") // \u00A0 é non-breaking space

    // 2. Remove o separador de milhar quando difere do decimal.
    if(groupingSeparator != decimalSeparator) {
        formattedText = formattedText.replace(groupingSeparator, "")
    }

    // 3. Substitui o separador decimal do usuário pelo ponto padrão do Kotlin/Double
    if(decimalSeparator != ".") formattedText = formattedText.replace(decimalSeparator, ".")

    // In pt-BR, "1.234,5" becomes "1234,5", then "1234.5", giving 1234.5. Anything still malformed
    // gives null.
    return formattedText.toDoubleOrNull()
}
