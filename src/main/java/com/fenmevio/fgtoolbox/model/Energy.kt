/*
 * Lists power units, each with a numeric id in the 500s, a string resource label and a short
 * symbol.
 */
package com.fenmevio.fgtoolbox.model

import androidx.annotation.StringRes
import com.fenmevio.fgtoolbox.R

enum class Energy(val id: Int, @StringRes val label: Int, val abbrev: String) {
    POWER(500, R.string.power, "hp"),
    KILOWATT(501, R.string.kilowatt, "kW"),
    WATT(502, R.string.watt, "W"),
    KCAL(503, R.string.kilocalorie, "kcal/h"),
}
