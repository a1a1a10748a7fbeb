/*
 * Pressure units, each carrying an integer id, a string resource label and an abbreviation.
 */
package model

import com.fenmevio.fgtoolbox.R

enum class Pressure(val id: Int, val label: Int, val abbrev: String) {
    KILOPASCAL(200, R.string.kilopascal, "kPa"), PSI(201, R.string.psi, "psi"),
    BAR(202, R.string.bar, "bar"), MCA(203, R.string.mca, "mca")
}
