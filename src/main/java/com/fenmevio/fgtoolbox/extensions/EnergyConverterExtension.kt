/*
 * Converts values between the four Energy units POWER, KILOWATT, WATT and KCAL.
 * convertEnergyCapacity selects a from-function by the source id, and that function selects a
 * multiplication factor by the target id. Every product is rounded to seven significant digits
 * with MathContext.DECIMAL32, including same-unit conversions that multiply by 1. A target id that
 * matches no branch returns the input untouched. The factors are built from doubles, so their
 * exact binary values feed the rounding. For example, 2 POWER to KILOWATT gives 1.491400.
 */
package com.fenmevio.fgtoolbox.extensions

import com.fenmevio.fgtoolbox.model.Energy
import java.math.BigDecimal
import java.math.MathContext

fun fromPower(toId: Int, value: BigDecimal): BigDecimal {
    return when {
        toId == Energy.POWER.id -> {
            value.multiply(BigDecimal(1), MathContext.DECIMAL32)
        }
        toId == Energy.KILOWATT.id -> {
            value.multiply(BigDecimal(0.7457), MathContext.DECIMAL32)
        }
        toId == Energy.WATT.id -> {
            value.multiply(BigDecimal(745.7), MathContext.DECIMAL32)
        }
        toId == Energy.KCAL.id -> {
            value.multiply(BigDecimal(641.19), MathContext.DECIMAL32)
        }
        else -> value
    }

}

fun fromKilowatt(toId: Int, value: BigDecimal): BigDecimal {
    return when {
        toId == Energy.POWER.id -> {
            // Example: 3 KILOWATT gives 3 × 1.341, which rounds to 4.023000 POWER.
            value.multiply(BigDecimal(1.341), MathContext.DECIMAL32)
        }
        toId == Energy.KILOWATT.id -> {
            value.multiply(BigDecimal(1), MathContext.DECIMAL32)
        }
        toId == Energy.WATT.id -> {
            value.multiply(BigDecimal(1000), MathContext.DECIMAL32)
        }
        toId == Energy.KCAL.id -> {
            value.multiply(BigDecimal(859.85), MathContext.DECIMAL32)
        }
        else -> value
    }

}

fun fromWatt(toId: Int, value: BigDecimal): BigDecimal {
    return when {
        toId == Energy.POWER.id -> {
            value.multiply(BigDecimal(0.00134102), MathContext.DECIMAL32)
        }
        toId == Energy.KILOWATT.id -> {
            value.multiply(BigDecimal(0.001), MathContext.DECIMAL32)
        }
        toId == Energy.WATT.id -> {
            value.multiply(BigDecimal(1), MathContext.DECIMAL32)
        }
        toId == Energy.KCAL.id -> {
            // Example: 1000 WATT gives 1000 × 0.859845, which rounds to 859.8450 KCAL.
            value.multiply(BigDecimal(0.859845), MathContext.DECIMAL32)
        }
        else -> value
    }

}

/**
 * Example: 100 KCAL to WATT gives 100 × 1.163, which rounds to 116.3000.
 */
fun fromKilocaloriePerHour(toId: Int, value: BigDecimal): BigDecimal {
    return when {
        toId == Energy.POWER.id -> {
            value.multiply(BigDecimal(0.00155961), MathContext.DECIMAL32)
        }
        toId == Energy.KILOWATT.id -> {
            value.multiply(BigDecimal(0.001163), MathContext.DECIMAL32)
        }
        toId == Energy.WATT.id -> {
            value.multiply(BigDecimal(1.163), MathContext.DECIMAL32)
        }
        toId == Energy.KCAL.id -> {
            value.multiply(BigDecimal(1), MathContext.DECIMAL32)
        }
        else -> value
    }

}


/**
 * The target id comes first. Any source id other than POWER, KILOWATT or WATT is handled as KCAL,
 * so an unknown source id still gets converted with the KCAL factors.
 */
fun convertEnergyCapacity(to: Int, from: Int, value: BigDecimal): BigDecimal {
    return when {
        from == Energy.POWER.id -> {
            fromPower(to, value)
        }
        from == Energy.KILOWATT.id -> {
            fromKilowatt(to, value)
        }
        from == Energy.WATT.id -> {
            fromWatt(to, value)
        }
        else -> fromKilocaloriePerHour(to, value)
    }
}
