/*
 * Lists the mass-flow units, each with an id in the 1000 range, a string resource label and an
 * abbreviation. The ids skip 1003, so an id cannot be worked out from the ordinal.
 */
package com.fenmevio.fgtoolbox.model

import com.fenmevio.fgtoolbox.R

enum class MassFlow constructor(val id: Int, val label: Int, val abbrev: String) {
    KILOGRAMS_PER_SECOND(1000, R.string.kilograms_per_second, "kg/s"),
    KILOGRAMS_PER_HOUR(1001, R.string.kilograms_per_hour, "kg/h"),
    POUNDS_PER_HOUR(1002, R.string.pounds_per_hour, "lb/h"),
    POUNDS_PER_MINUTE(1004, R.string.pounds_per_minute, "lb/min")
}
