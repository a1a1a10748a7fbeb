/*
 * Lists the selectable length units, each with an id in the 400 range, a string resource label and
 * the abbreviation shown beside values.
 */
package com.fenmevio.fgtoolbox.model

import com.fenmevio.fgtoolbox.R

enum class Length constructor(val id: Int, val label: Int, val abbrev: String) {
    MILIMETERS(400, R.string.milimeters, "mm"),
    CENTIMETERS(401, R.string.centimeters, "cm"),
    METERS(402, R.string.meters, "m"),
    INCHES(403, R.string.inches, "in"),
    FEET(404, R.string.feet, "ft")
}
