/*
 * Converts lengths held as BigDecimal between five Length units, each identified by an Int id.
 * convertLengthCapacity chooses a per-source function from the source id, and that function
 * multiplies or divides by a fixed factor chosen by the target id, rounded to seven significant
 * digits with MathContext.DECIMAL32. No function has a branch for its own unit, so converting a
 * unit to itself falls through to else and returns the input unrounded.
 */
package com.fenmevio.fgtoolbox.extensions

import com.fenmevio.fgtoolbox.model.Length
import java.math.BigDecimal
import java.math.MathContext

// Functions converting BigDecimal values between different length units
fun fromMilimeters(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Length.CENTIMETERS.id -> value.divide(BigDecimal(10), MathContext.DECIMAL32)
    Length.METERS.id -> value.divide(BigDecimal(1000), MathContext.DECIMAL32)
    // Dividing with a MathContext keeps a non-terminating quotient from throwing; 50 mm gives
    // 1.968504 in.
    Length.INCHES.id -> value.divide(BigDecimal(25.4), MathContext.DECIMAL32)
    Length.FEET.id -> value.divide(BigDecimal(304.8), MathContext.DECIMAL32)
    else -> value
}

fun fromCentimeters(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Length.MILIMETERS.id -> value.multiply(BigDecimal(10), MathContext.DECIMAL32)
    Length.METERS.id -> value.divide(BigDecimal(100), MathContext.DECIMAL32)
    Length.INCHES.id -> value.divide(BigDecimal(2.54), MathContext.DECIMAL32)
    Length.FEET.id -> value.divide(BigDecimal(30.48), MathContext.DECIMAL32)
    else -> value
}

fun fromMeters(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Length.MILIMETERS.id -> value.multiply(BigDecimal(1000), MathContext.DECIMAL32)
    Length.CENTIMETERS.id -> value.multiply(BigDecimal(100), MathContext.DECIMAL32)
    Length.INCHES.id -> value.multiply(BigDecimal(39.37), MathContext.DECIMAL32)
    // This branch divides by 0.3048 instead of multiplying, so 3 m gives 9.842520 ft.
    Length.FEET.id -> value.divide(BigDecimal(0.3048), MathContext.DECIMAL32)
    else -> value
}

fun fromInches(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Length.MILIMETERS.id -> value.multiply(BigDecimal(25.4), MathContext.DECIMAL32)
    Length.CENTIMETERS.id -> value.multiply(BigDecimal(2.54), MathContext.DECIMAL32)
    Length.METERS.id -> value.divide(BigDecimal(39.37), MathContext.DECIMAL32)
    // 1 in divided by 12 gives 0.08333333 ft, cut to seven significant digits rather than
    // repeating.
    Length.FEET.id -> value.divide(BigDecimal(12), MathContext.DECIMAL32)
    else -> value
}

fun fromFeet(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Length.MILIMETERS.id -> value.multiply(BigDecimal(304.8), MathContext.DECIMAL32)
    Length.CENTIMETERS.id -> value.multiply(BigDecimal(30.48), MathContext.DECIMAL32)
    Length.METERS.id -> value.multiply(BigDecimal(0.3048), MathContext.DECIMAL32)
    Length.INCHES.id -> value.multiply(BigDecimal(12), MathContext.DECIMAL32)
    else -> value
}

/**
 * Any source id not matched above, unknown ids included, is converted as feet.
 */
fun convertLengthCapacity(to: Int, from: Int, value: BigDecimal) : BigDecimal = when (from) {
    Length.MILIMETERS.id -> fromMilimeters(to, value)
    Length.CENTIMETERS.id -> fromCentimeters(to, value)
    Length.METERS.id -> fromMeters(to, value)
    Length.INCHES.id -> fromInches(to, value)
    else -> fromFeet(to, value)
}
