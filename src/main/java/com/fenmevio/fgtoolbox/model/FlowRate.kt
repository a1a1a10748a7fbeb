/*
 * Lists the selectable flow-rate units, each pairing an id in the 800 range, a string resource for
 * its label and the abbreviation shown with values.
 */
package com.fenmevio.fgtoolbox.model

import com.fenmevio.fgtoolbox.R

enum class FlowRate constructor(val id: Int, val label: Int, val abbrev: String) {
    CUBIC_METER_PER_SECOND(800, R.string.cubic_meter_per_second, "m\u00B3/s"),
    CUBIC_METER_PER_HOUR(801, R.string.cubic_meter_per_hour, "m\u00B3/h"),
    CUBIC_INCHES_PER_MINUTE(802, R.string.cubic_inches_per_minute, "in\u00B3/min"),
    GALLON_PER_MINUTE(803, R.string.gallon_per_minute, "gal/min")
}
