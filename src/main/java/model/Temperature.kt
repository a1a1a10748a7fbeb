/*
 * Enumerates temperature units, each with an id, resource label and symbol.
 */
package model

import com.fenmevio.fgtoolbox.R

enum class Temperature(val id: Int, val label: Int, val abbrev: String) {
    CELCIUS(100, R.string.celcius, "°C"),
    FAHRENHEIT(101, R.string.fahrenheit, "°F"),
    KELVIN(102, R.string.kelvin, "K");
}
