/*
 * Converts energy values between the four Electricity units: joule, kilojoule, kilowatt-hour and
 * BTU. convertEletricityCapacity picks a from-function by the source id, and that function picks a
 * factor by the target id. Every factor is applied with MathContext.DECIMAL32, so results keep
 * seven significant digits. For example, 12345678 J to J gives 1.234568E+7. A target id that
 * matches no branch returns the value unchanged and unrounded. BigDecimal(Double) takes the
 * double's exact binary value, so factors such as 0.001 are not exact decimals before rounding.
 */
package com.fenmevio.fgtoolbox.extensions

import com.fenmevio.fgtoolbox.model.Electricity
import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.pow

fun fromJoule(toId: Int, value: BigDecimal): BigDecimal {
    return when {
        toId == Electricity.JOULE.id -> {
            value.multiply(BigDecimal(1), MathContext.DECIMAL32)
        }
        toId == Electricity.KILOJOULE.id -> {
            value.multiply(BigDecimal(0.001), MathContext.DECIMAL32)
        }
        toId == Electricity.KILOWATT_HOUR.id -> {
            // The factor is computed as a double, 2.77778 × 10^-7, and then wrapped in a
            // BigDecimal. For example, 3600000 J gives about 1.000001 kWh.
            value.multiply(BigDecimal(2.77778.times(10.toDouble()
                    .pow(-7))), MathContext.DECIMAL32)
        }
        toId == Electricity.BTU.id -> {
            value.multiply(BigDecimal(0.000948), MathContext.DECIMAL32)
        }
        else -> value
    }
}

fun fromKilojoule(toId: Int, value: BigDecimal): BigDecimal {
    return when {
        toId == Electricity.JOULE.id -> {
            value.multiply(BigDecimal(1000), MathContext.DECIMAL32)
        }
        toId == Electricity.KILOJOULE.id -> {
            value.multiply(BigDecimal(1), MathContext.DECIMAL32)
        }
        toId == Electricity.KILOWATT_HOUR.id -> {
            value.multiply(BigDecimal(0.000278), MathContext.DECIMAL32)
        }
        toId == Electricity.BTU.id -> {
            value.multiply(BigDecimal(0.9478), MathContext.DECIMAL32)
        }
        else -> value
    }

}

fun fromQuilowattHour(toId: Int, value: BigDecimal): BigDecimal {
    return when {
        toId == Electricity.JOULE.id -> {
            // Example: 2 kWh gives 2 × 3600000 = 7200000 J, which fits in seven digits without
            // rounding.
            value.multiply(BigDecimal(3600000), MathContext.DECIMAL32)
        }
        toId == Electricity.KILOJOULE.id -> {
            value.multiply(BigDecimal(3600), MathContext.DECIMAL32)
        }
        toId == Electricity.KILOWATT_HOUR.id -> {
            value.multiply(BigDecimal(1), MathContext.DECIMAL32)
        }
        toId == Electricity.BTU.id -> {
            value.multiply(BigDecimal(3412.14), MathContext.DECIMAL32)
        }
        else -> value
    }

}

fun fromBTU(toId: Int, value: BigDecimal): BigDecimal {
    return when {
        toId == Electricity.JOULE.id -> {
            value.multiply(BigDecimal(1055.06), MathContext.DECIMAL32)
        }
        toId == Electricity.KILOJOULE.id -> {
            value.multiply(BigDecimal(1.0551), MathContext.DECIMAL32)
        }
        toId == Electricity.KILOWATT_HOUR.id -> {
            value.multiply(BigDecimal(0.000293), MathContext.DECIMAL32)
        }
        toId == Electricity.BTU.id -> {
            value.multiply(BigDecimal(1), MathContext.DECIMAL32)
        }
        else -> value
    }

}

/**
 * Note the parameter order: the target id comes before the source id. A source id that matches
 * none of the first three branches is treated as BTU.
 */
fun convertEletricityCapacity(to: Int, from: Int, value: BigDecimal): BigDecimal {
    return when {
        from == Electricity.JOULE.id -> {
            fromJoule(to, value)
        }
        from == Electricity.KILOJOULE.id -> {
            fromKilojoule(to, value)
        }
        from == Electricity.KILOWATT_HOUR.id -> {
            fromQuilowattHour(to, value)
        }
        else -> fromBTU(to, value)
    }
}
