/*
 * Enumerates refrigeration capacity units, each with a numeric id, a string resource label and a
 * short display abbreviation.
 */
package model

import com.fenmevio.fgtoolbox.R

enum class RefrigerationCapacity(val id: Int, val label: Int, val abbrev: String) {
    KILOCALORIE_PER_HOUR(300, R.string.kilocalorie, "kcal/h"),
    BTU_PER_HOUR(301, R.string.btu, "BTU/h"),
    WATT(302, R.string.watt, "W"),
    REFRIGERATION_TON(303, R.string.refrigeration_ton, "TR"),
    KILOWATT(304, R.string.kilowatt, "kW");
}
