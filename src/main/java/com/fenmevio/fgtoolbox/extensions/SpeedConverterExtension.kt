/*
 * Converts a speed value among metres per second, feet per second, kilometres per hour and miles
 * per hour, identified by the integer ids of Speed. convertSpeedCapacity selects a fromX function
 * by the source id. That function multiplies by a fixed factor chosen by the target id under
 * MathContext.DECIMAL32, rounding to seven significant digits. No state is kept between calls.
 */
package com.fenmevio.fgtoolbox.extensions

import com.fenmevio.fgtoolbox.model.Speed
import java.math.BigDecimal
import java.math.MathContext

/**
 * Unknown target ids return the input unchanged and unrounded. Example: 10 m/s to km/h gives 10 ×
 * 3.6 = 36.
 */
fun fromMeterPerSecond(toId: Int, value: BigDecimal): BigDecimal {
    var result: BigDecimal = value

    if (toId == Speed.METER_PER_SECOND.id) {
        result = value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    } else if (toId == Speed.FEET_PER_SECOND.id) {
        result = value.multiply(BigDecimal(3.2808), MathContext.DECIMAL32)
    } else if (toId == Speed.KILOMETER_PER_HOUR.id) {
        result = value.multiply(BigDecimal(3.6), MathContext.DECIMAL32)
    } else if (toId == Speed.MILE_PER_HOUR.id) {
        result = value.multiply(BigDecimal(2.2369), MathContext.DECIMAL32)
    }

    return result
}

fun fromFeetPerSecond(toId: Int, value: BigDecimal): BigDecimal {
    var result: BigDecimal = value

    if (toId == Speed.METER_PER_SECOND.id) {
        // Every branch in these functions multiplies, even where the source unit is the larger
        // one, so each factor is target units per one source unit. Example: 10 ft/s × 0.3048 gives
        // about 3.048 m/s.
        result = value.multiply(BigDecimal(0.3048), MathContext.DECIMAL32)
    } else if (toId == Speed.FEET_PER_SECOND.id) {
        result = value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    } else if (toId == Speed.KILOMETER_PER_HOUR.id) {
        result = value.multiply(BigDecimal(1.0973), MathContext.DECIMAL32)
    } else if (toId == Speed.MILE_PER_HOUR.id) {
        result = value.multiply(BigDecimal(0.681818), MathContext.DECIMAL32)
    }

    return result
}

fun fromKilometerPerHour(toId: Int, value: BigDecimal): BigDecimal {
    var result: BigDecimal = value

    if (toId == Speed.METER_PER_SECOND.id) {
        result = value.multiply(BigDecimal(0.277778), MathContext.DECIMAL32)
    } else if (toId == Speed.FEET_PER_SECOND.id) {
        result = value.multiply(BigDecimal(0.911344), MathContext.DECIMAL32)
    } else if (toId == Speed.KILOMETER_PER_HOUR.id) {
        result = value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    } else if (toId == Speed.MILE_PER_HOUR.id) {
        // Example: 100 km/h × 0.621371 gives about 62.1371 mph.
        result = value.multiply(BigDecimal(0.621371), MathContext.DECIMAL32)
    }

    return result
}

fun fromMilePerHour(toId: Int, value: BigDecimal): BigDecimal {
    var result: BigDecimal = value

    if (toId == Speed.METER_PER_SECOND.id) {
        result = value.multiply(BigDecimal(0.44704), MathContext.DECIMAL32)
    } else if (toId == Speed.FEET_PER_SECOND.id) {
        result = value.multiply(BigDecimal(1.4667), MathContext.DECIMAL32)
    } else if (toId == Speed.KILOMETER_PER_HOUR.id) {
        result = value.multiply(BigDecimal(1.6093), MathContext.DECIMAL32)
    } else if (toId == Speed.MILE_PER_HOUR.id) {
        result = value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    }

    return result
}

/**
 * The target id comes first. A source id matching none of the first three checks, including an
 * unknown one, is treated as metres per second.
 */
fun convertSpeedCapacity(to: Int, from: Int, value: BigDecimal): BigDecimal = if (from == Speed.KILOMETER_PER_HOUR.id) fromKilometerPerHour(to, value)
else if (from == Speed.MILE_PER_HOUR.id) fromMilePerHour(to, value)
else if (from == Speed.FEET_PER_SECOND.id) fromFeetPerSecond(to, value)
else fromMeterPerSecond(to, value)
