/*
 * Lists the selectable mass units, each with an id in the 900 range, a string resource label and a
 * short abbreviation.
 */
package com.fenmevio.fgtoolbox.model

import com.fenmevio.fgtoolbox.R

enum class Mass constructor(val id: Int, val label: Int, val abbrev: String) {
    GRAMS(900, R.string.grams, "g"),
    KILOGRAMS(901, R.string.kilograms, "kg"),
    MILLIGRAMS(902, R.string.milligrams, "mg"),
    OUNCES(903, R.string.ounces, "oz"),
    POUNDS(904, R.string.pounds, "lb")
}
