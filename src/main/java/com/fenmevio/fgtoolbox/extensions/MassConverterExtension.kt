/*
 * Converts masses held as BigDecimal between five Mass units, each identified by an Int id.
 * convertMassCapacity dispatches on the source id to a per-source function, which scales the value
 * by a fixed factor picked by the target id and rounds the result to seven significant digits via
 * MathContext.DECIMAL32. Each function also has a same-unit branch that only rounds, while a
 * target id outside the five returns the value as given.
 */
package com.fenmevio.fgtoolbox.extensions

import com.fenmevio.fgtoolbox.model.Mass
import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.pow

// Functions converting BigDecimal values between different mass units
fun fromGrams(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Mass.GRAMS.id -> value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    Mass.KILOGRAMS.id -> value.multiply(BigDecimal(.001), MathContext.DECIMAL32)
    Mass.MILLIGRAMS.id -> value.multiply(BigDecimal(1000), MathContext.DECIMAL32)
    // Grams to ounces divides by the factor, so 100 g gives 3.527397 oz.
    Mass.OUNCES.id -> value.divide(BigDecimal(28.34952), MathContext.DECIMAL32)
    Mass.POUNDS.id -> value.divide(BigDecimal(453.59237), MathContext.DECIMAL32)
    else -> value
}

fun fromKilograms(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Mass.GRAMS.id -> value.multiply(BigDecimal(1000), MathContext.DECIMAL32)
    Mass.KILOGRAMS.id -> value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    Mass.MILLIGRAMS.id -> value.multiply(BigDecimal(1000000), MathContext.DECIMAL32)
    Mass.OUNCES.id -> value.multiply(BigDecimal(35.27396195), MathContext.DECIMAL32)
    // 10 kg gives 22.0462 lb.
    Mass.POUNDS.id -> value.multiply(BigDecimal(2.20462), MathContext.DECIMAL32)
    else -> value
}

fun fromMilligrams(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Mass.GRAMS.id -> value.multiply(BigDecimal(.001), MathContext.DECIMAL32)
    Mass.KILOGRAMS.id -> value.divide(BigDecimal(1000000), MathContext.DECIMAL32)
    // The same-unit branch divides by 1 only to round, so 1234.5678 mg becomes 1234.568.
    Mass.MILLIGRAMS.id -> value.divide(BigDecimal(1), MathContext.DECIMAL32)
    Mass.OUNCES.id -> value.multiply(BigDecimal(3.5274E-5), MathContext.DECIMAL32)
    // The factor is a double product of about 2.2046226e-6 before it becomes a BigDecimal, so
    // 1000000 mg gives 2.204623 lb.
    Mass.POUNDS.id -> value.multiply(BigDecimal(10.0.pow(-6) * 2.2046226218488), MathContext.DECIMAL32)
    else -> value
}

fun fromOunces(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Mass.GRAMS.id -> value.multiply(BigDecimal(28.34952), MathContext.DECIMAL32)
    Mass.KILOGRAMS.id -> value.multiply(BigDecimal(0.0283495), MathContext.DECIMAL32)
    Mass.MILLIGRAMS.id -> value.multiply(BigDecimal(28349.5), MathContext.DECIMAL32)
    Mass.OUNCES.id -> value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    Mass.POUNDS.id -> value.multiply(BigDecimal(0.0625), MathContext.DECIMAL32)
    else -> value
}

fun fromPounds(toId: Int, value: BigDecimal) : BigDecimal = when (toId) {
    Mass.GRAMS.id -> value.multiply(BigDecimal(453.592), MathContext.DECIMAL32)
    Mass.KILOGRAMS.id -> value.multiply(BigDecimal(0.45359237), MathContext.DECIMAL32)
    Mass.MILLIGRAMS.id -> value.multiply(BigDecimal(453592), MathContext.DECIMAL32)
    Mass.OUNCES.id -> value.multiply(BigDecimal(16), MathContext.DECIMAL32)
    Mass.POUNDS.id -> value.multiply(BigDecimal(1), MathContext.DECIMAL32)
    else -> value
}

/**
 * Any source id not matched above, unknown ids included, is converted as pounds.
 */
fun convertMassCapacity(to: Int, from: Int, value: BigDecimal) : BigDecimal = when (from) {
    Mass.GRAMS.id -> fromGrams(to, value)
    Mass.KILOGRAMS.id -> fromKilograms(to, value)
    Mass.MILLIGRAMS.id -> fromMilligrams(to, value)
    Mass.OUNCES.id -> fromOunces(to, value)
    else -> fromPounds(to, value)
}
