/*
 * Converts a mass-flow value between the four MassFlow units, matching units by their integer id.
 * convertMassFlowCapacity picks one fromX function by the source id, and that function picks a
 * factor by the target id. It multiplies or divides with MathContext.DECIMAL32, so every converted
 * result is rounded to seven significant digits. Nothing is shared between calls.
 */
package com.fenmevio.fgtoolbox.extensions

import com.fenmevio.fgtoolbox.model.MassFlow
import java.math.BigDecimal
import java.math.MathContext

/**
 * For a known target id the value is scaled and rounded; an unknown target id leaves result as the
 * unrounded input. Example: 2 kg/s to kilograms per hour gives 2 × 3600 = 7200.
 */
fun fromKilogramsPerSecond(toId: Int, value: BigDecimal): BigDecimal {
    var result: BigDecimal = value

    if (toId == MassFlow.KILOGRAMS_PER_SECOND.id) {
        // Multiplying by one still rounds to seven significant digits, so 1.23456789 becomes
        // 1.234568.
        result = value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    } else if (toId == MassFlow.KILOGRAMS_PER_HOUR.id) {
        result = value.multiply(BigDecimal(3600), MathContext.DECIMAL32)
    } else if (toId == MassFlow.POUNDS_PER_HOUR.id) {
        result = value.multiply(BigDecimal(7936.6414386556), MathContext.DECIMAL32)
    } else if (toId == MassFlow.POUNDS_PER_MINUTE.id) {
        result = value.multiply(BigDecimal(132.27747), MathContext.DECIMAL32)
    }

    return result
}

fun fromKilogramsPerHour(toId: Int, value: BigDecimal): BigDecimal {
    var result: BigDecimal = value

    if (toId == MassFlow.KILOGRAMS_PER_SECOND.id) {
        // Example: 7200 kg/h / 3600 = 2 kg/s. Because the division carries a MathContext, a
        // non-terminating quotient is rounded instead of throwing ArithmeticException.
        result = value.divide(BigDecimal(3600), MathContext.DECIMAL32)
    } else if (toId == MassFlow.KILOGRAMS_PER_HOUR.id) {
        result = value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    } else if (toId == MassFlow.POUNDS_PER_HOUR.id) {
        result = value.multiply(BigDecimal(2.204623), MathContext.DECIMAL32)
    } else if (toId == MassFlow.POUNDS_PER_MINUTE.id) {
        result = value.divide(BigDecimal(27.215542203963), MathContext.DECIMAL32)
    }

    return result
}

fun fromPoundsPerHour(toId: Int, value: BigDecimal): BigDecimal {
    var result: BigDecimal = value

    if (toId == MassFlow.KILOGRAMS_PER_SECOND.id) {
        result = value.divide(BigDecimal(7937), MathContext.DECIMAL32)
    } else if (toId == MassFlow.KILOGRAMS_PER_HOUR.id) {
        result = value.divide(BigDecimal(2.205), MathContext.DECIMAL32)
    } else if (toId == MassFlow.POUNDS_PER_HOUR.id) {
        result = value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    } else if (toId == MassFlow.POUNDS_PER_MINUTE.id) {
        // Example: 120 lb/h / 60 = 2 lb/min.
        result = value.divide(BigDecimal(60), MathContext.DECIMAL32)
    }

    return result
}

fun fromPoundsPerMinute(toId: Int, value: BigDecimal): BigDecimal {
    var result: BigDecimal = value

    if (toId == MassFlow.KILOGRAMS_PER_SECOND.id) {
        result = value.divide(BigDecimal(132.27746521103), MathContext.DECIMAL32)
    } else if (toId == MassFlow.KILOGRAMS_PER_HOUR.id) {
        result = value.multiply(BigDecimal(27.2155422), MathContext.DECIMAL32)
    } else if (toId == MassFlow.POUNDS_PER_HOUR.id) {
        result = value.multiply(BigDecimal(60), MathContext.DECIMAL32)
    } else if (toId == MassFlow.POUNDS_PER_MINUTE.id) {
        result = value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    }

    return result
}

/**
 * Arguments run target first, then source. Any source id that matches none of the first three
 * checks, including an unknown id, is treated as pounds per minute.
 */
fun convertMassFlowCapacity(to: Int, from: Int, value: BigDecimal): BigDecimal = if (from == MassFlow.KILOGRAMS_PER_SECOND.id) fromKilogramsPerSecond(to, value)
else if (from == MassFlow.KILOGRAMS_PER_HOUR.id) fromKilogramsPerHour(to, value)
else if (from == MassFlow.POUNDS_PER_HOUR.id) fromPoundsPerHour(to, value)
else fromPoundsPerMinute(to, value)
