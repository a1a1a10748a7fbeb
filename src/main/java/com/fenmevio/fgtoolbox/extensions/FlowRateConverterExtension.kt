/*
 * Converts flow rates held as BigDecimal between four FlowRate units, each identified by an Int
 * id. convertFlowRateCapacity picks a per-source function by the source id, and that function
 * picks a factor by the target id and multiplies or divides by it. Every matched branch rounds to
 * seven significant digits through MathContext.DECIMAL32, while an unmatched target id returns the
 * value untouched.
 */
package com.fenmevio.fgtoolbox.extensions

import com.fenmevio.fgtoolbox.model.FlowRate
import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.pow

// Functions converting BigDecimal values between different flow rate units
fun fromCubicMeterPerSecond(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    // The same-unit branch still rounds, so 1.23456789 becomes 1.234568.
    FlowRate.CUBIC_METER_PER_SECOND.id -> value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    FlowRate.CUBIC_METER_PER_HOUR.id -> value.multiply(BigDecimal(3600), MathContext.DECIMAL32)
    // The factor is computed as a double, 3661000, before it becomes a BigDecimal, so 2 m³/s
    // yields 7322000 in³/min.
    FlowRate.CUBIC_INCHES_PER_MINUTE.id -> value.multiply(BigDecimal(10.0.pow(6) * 3.661), MathContext.DECIMAL32)
    FlowRate.GALLON_PER_MINUTE.id -> value.multiply(BigDecimal(15850.32314), MathContext.DECIMAL32)
    else -> value
}

fun fromCubicMeterPerHour(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    FlowRate.CUBIC_METER_PER_SECOND.id -> value.multiply(BigDecimal(0.0002777778), MathContext.DECIMAL32)
    FlowRate.CUBIC_METER_PER_HOUR.id -> value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    FlowRate.CUBIC_INCHES_PER_MINUTE.id -> value.multiply(BigDecimal(1017.0670895670536), MathContext.DECIMAL32)
    FlowRate.GALLON_PER_MINUTE.id -> value.multiply(BigDecimal(4.402868), MathContext.DECIMAL32)
    else -> value
}

fun fromCubicInchesPerMinute(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    FlowRate.CUBIC_METER_PER_SECOND.id -> value.multiply(BigDecimal(10.0.pow(-7) * 2.7311773333333), MathContext.DECIMAL32)
    FlowRate.CUBIC_METER_PER_HOUR.id -> value.multiply(BigDecimal(.00098322383999998), MathContext.DECIMAL32)
    FlowRate.CUBIC_INCHES_PER_MINUTE.id -> value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    // This branch divides instead of multiplying, so 462.00212 in³/min yields 2 gal/min.
    FlowRate.GALLON_PER_MINUTE.id -> value.divide(BigDecimal(231.00106), MathContext.DECIMAL32)
    else -> value
}

fun fromGallonPerMinute(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    FlowRate.CUBIC_METER_PER_SECOND.id -> value.multiply(BigDecimal(0.0000630902), MathContext.DECIMAL32)
    FlowRate.CUBIC_METER_PER_HOUR.id -> value.multiply(BigDecimal(0.22712), MathContext.DECIMAL32)
    FlowRate.CUBIC_INCHES_PER_MINUTE.id -> value.multiply(BigDecimal(231.00106), MathContext.DECIMAL32)
    FlowRate.GALLON_PER_MINUTE.id -> value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    else -> value
}

/**
 * Any source id other than the first three, unknown ids included, is converted as gallons per
 * minute. The target id is passed on unchanged.
 */
fun convertFlowRateCapacity(to: Int, from: Int, value: BigDecimal) : BigDecimal = when (from) {
    FlowRate.CUBIC_METER_PER_SECOND.id -> fromCubicMeterPerSecond(to, value)
    FlowRate.CUBIC_METER_PER_HOUR.id -> fromCubicMeterPerHour(to, value)
    FlowRate.CUBIC_INCHES_PER_MINUTE.id -> fromCubicInchesPerMinute(to, value)
    else -> fromGallonPerMinute(to, value)
}
