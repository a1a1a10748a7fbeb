/*
 * Converts a pressure between kilopascal, PSI, bar and MCA units. convertPressure dispatches on
 * the source id to one from* function, and that function switches on the target id. Each path is a
 * single multiply or divide by a fixed factor, truncated to two decimals.
 */
package extensions

import java.math.BigDecimal
import java.math.RoundingMode
import model.Pressure

/**
 * Divisions use scale 2 with RoundingMode.DOWN, truncating toward zero: 10 kPa to PSI is 10 /
 * 6.895 = 1.4503…, giving 1.45. A target id equal to the source, or one that matches nothing,
 * returns the input unchanged with its own scale.
 */
fun fromKilopascal(toId: Int, value: BigDecimal): BigDecimal {
    var newValue = value

    if(toId == Pressure.PSI.id)
        newValue = newValue.divide(BigDecimal(6.895), 2, RoundingMode.DOWN)
    else if(toId == Pressure.BAR.id)
        newValue = newValue.divide(BigDecimal(100), 2, RoundingMode.DOWN)
    else if(toId == Pressure.MCA.id)
        newValue = newValue.divide(BigDecimal(9.80665), 2, RoundingMode.DOWN)

    return newValue
}

fun fromPSI(toId: Int, value: BigDecimal): BigDecimal {
    var newValue = value

    if(toId == Pressure.KILOPASCAL.id)
        // Factors come from BigDecimal's double constructor, so they hold the double's exact
        // binary value. setScale(2, DOWN) then cuts the long product down to two decimals.
        newValue = newValue.multiply(BigDecimal(6.895)).setScale(2, RoundingMode.DOWN)
    else if(toId == Pressure.BAR.id)
        newValue = newValue.divide(BigDecimal(14.504), 2, RoundingMode.DOWN)
    else if(toId == Pressure.MCA.id)
        newValue = newValue.multiply(BigDecimal(0.7030889359784)).setScale(2, RoundingMode.DOWN)

    return newValue

}

fun fromBar(toId: Int, value: BigDecimal): BigDecimal {
    var newValue = value

    if(toId == Pressure.KILOPASCAL.id)
        newValue = newValue.multiply(BigDecimal(100)).setScale(2, RoundingMode.DOWN)
    else if(toId == Pressure.PSI.id)
        newValue = newValue.multiply(BigDecimal(14.504)).setScale(2, RoundingMode.DOWN)
    else if(toId == Pressure.MCA.id)
        newValue = newValue.multiply(BigDecimal(10.197442889221)).setScale(2, RoundingMode.DOWN)

    return newValue

}

fun fromMca(toId: Int, value: BigDecimal): BigDecimal {
    var newValue = value

    if(toId == Pressure.KILOPASCAL.id)
        newValue = newValue.multiply(BigDecimal(9.80665)).setScale(2, RoundingMode.DOWN)
    else if(toId == Pressure.PSI.id)
        newValue = newValue.divide(BigDecimal(0.7030889359784),  2, RoundingMode.DOWN)
    else if(toId == Pressure.BAR.id)
        newValue = newValue.divide(BigDecimal(10.197442889221),  2, RoundingMode.DOWN)

    return newValue
}

/**
 * Any source id other than kilopascal, PSI or MCA is handled as bar.
 */
fun convertPressure(to: Int, from: Int, value: BigDecimal) =
    when (from) {
        Pressure.KILOPASCAL.id -> fromKilopascal(to, value)
        Pressure.PSI.id -> fromPSI(to, value)
        Pressure.MCA.id -> fromMca(to, value)
        else -> fromBar(to, value)
    }
