/*
 * Converts temperatures among Celsius, Fahrenheit and Kelvin by integer ids from Temperature.
 * convertTemperature picks a per-source function, and that function picks a formula by target id.
 * Only results that start from Fahrenheit are rounded to whole degrees; the others keep full
 * BigDecimal precision. Unmatched targets return the input unchanged, and unmatched source ids are
 * treated as Kelvin.
 */
package extensions

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

import model.Temperature

fun fromCelcius(toId: Int, value: BigDecimal): BigDecimal {
    var result = value
    result = if (toId == Temperature.FAHRENHEIT.id)
        // BigDecimal(1.8) holds the exact binary value of the double 1.8, so 25 °C gives a result
        // just above 77 with many trailing digits.
        result.multiply(BigDecimal(1.8)).add(BigDecimal(32))
    else if (toId == Temperature.KELVIN.id) {
        result.plus(BigDecimal.valueOf(273.15))
    } else {
        result
    }
    return result
}

fun fromFahrenheit(toId: Int, value: BigDecimal): BigDecimal {
    var result = value
    // Both results are reduced to whole degrees
    result = if (toId == Temperature.CELCIUS.id) {
        // Dividing with scale 0 and HALF_UP avoids a non-terminating quotient. For example, 212 °F
        // gives 180 × 5 / 9 = 100.
        result.subtract(BigDecimal(32)).multiply(BigDecimal(5)).divide(BigDecimal(9), 0, RoundingMode.HALF_UP)
    } else if (toId == Temperature.KELVIN.id) {
        // Example: 100 °F gives 68 × 5 / 9 + 273.15 = 310.93, which rounds half-up to 311.
        result.subtract(BigDecimal(32)).multiply(BigDecimal(5)).divide(BigDecimal(9), MathContext.DECIMAL64).add(BigDecimal.valueOf(273.15)).setScale(0, RoundingMode.HALF_UP)
    } else {
        result
    }
    return result
}

fun fromKelvin(toId: Int, value: BigDecimal): BigDecimal {
    var result = value
    result = if (toId == Temperature.CELCIUS.id) {
        // For example, 300 K gives 26.85 °C, with no rounding.
        result.minus(BigDecimal.valueOf(273.15))
    } else if (toId == Temperature.FAHRENHEIT.id) {
        (result.minus(BigDecimal.valueOf(273.15))).multiply(BigDecimal(1.8)).add(BigDecimal(32))
    } else {
        result
    }
    return result
}

fun convertTemperature(
    to: Int,
    from: Int,
    value: BigDecimal
): BigDecimal {
    // Every source id other than CELCIUS and FAHRENHEIT goes to fromKelvin.
    return if (from == Temperature.CELCIUS.id) { // From C to Fahrenheit or anything
        fromCelcius(to, value)
    } else if (from == Temperature.FAHRENHEIT.id) {
        fromFahrenheit(to, value)
    } else {
        fromKelvin(to, value)
    }
}
