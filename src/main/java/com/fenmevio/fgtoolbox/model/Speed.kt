/*
 * Lists the selectable speed units, each with an id in the 700 range, a string resource label and
 * an abbreviation such as "mph".
 */
package com.fenmevio.fgtoolbox.model

import com.fenmevio.fgtoolbox.R

enum class Speed constructor(val id: Int, val label: Int, val abbrev: String) {
    METER_PER_SECOND(700, R.string.meteer_per_second, "m/s"),
    FEET_PER_SECOND(701, R.string.feet_per_second, "ft/s"),
    KILOMETER_PER_HOUR(702, R.string.kilometer_per_hour, "km/h"),
    MILE_PER_HOUR(703, R.string.mile_per_hour, "mph")
}
