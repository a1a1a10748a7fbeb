/*
 * Lists energy units, each with a numeric id in the 600s, a string resource label and a short
 * symbol.
 */
package com.fenmevio.fgtoolbox.model

import androidx.annotation.StringRes
import com.fenmevio.fgtoolbox.R

enum class Electricity(
    val id: Int, @StringRes val label: Int,
    val abbrev: String
) {
    JOULE(600, R.string.joule, "J"),
    KILOJOULE(601, R.string.kilojoule, "kJ"),
    KILOWATT_HOUR(602, R.string.kilowatt_hour, "kWh"),
    BTU(603, R.string.btuh, "BTU"),
}
