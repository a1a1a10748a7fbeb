/*
 * Converts a refrigeration capacity value between five units, each identified by an integer id
 * from RefrigerationCapacity. convertRefrigerationCapacity picks a per-source function from the
 * source id, and that function picks a factor from the target id. Each multiply or divide is
 * rounded to MathContext.DECIMAL32, which keeps 7 significant digits. A target id with no branch,
 * including the source unit itself, returns the input unchanged.
 */
package extensions

import java.math.BigDecimal
import java.math.MathContext

import model.RefrigerationCapacity

fun fromKilocaloriePerHour(toId: Int, value: BigDecimal): BigDecimal {
    // Starting from the input makes the else branch an identity, so converting a unit to itself
    // returns the value untouched.
    var result = value
    result = if (toId == RefrigerationCapacity.BTU_PER_HOUR.id) {
        // The factor is built from a double, so it carries that double's exact binary expansion;
        // the product is still cut to 7 digits. For example, 1000 kcal/h gives 3968.321 BTU/h.
        result.multiply(BigDecimal(3.9683207193278), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.WATT.id) {
        result.multiply(BigDecimal.valueOf(1.163), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.REFRIGERATION_TON.id) {
        result.multiply(BigDecimal.valueOf(0.0003306934), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.KILOWATT.id) {
        result.multiply(BigDecimal.valueOf(0.001163), MathContext.DECIMAL32)
    } else {
        result
    }
    return result
}

fun fromBTUPerHour(toId: Int, value: BigDecimal): BigDecimal {
    var result = value
    result = if (toId == RefrigerationCapacity.KILOCALORIE_PER_HOUR.id) {
        // Passing a MathContext to divide rounds quotients that do not terminate instead of
        // throwing ArithmeticException.
        result.divide(BigDecimal(3.9683207193278), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.WATT.id) {
        result.divide(BigDecimal.valueOf(3.412), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.REFRIGERATION_TON.id) {
        // For example, 24000 BTU/h divided by 12000 gives 2 refrigeration tons.
        result.divide(BigDecimal.valueOf(12_000), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.KILOWATT.id) {
        // Unlike the other branches in this function, kilowatts come from multiplying by a factor
        // rather than dividing.
        result.multiply(BigDecimal.valueOf(0.00029307107017222), MathContext.DECIMAL32)
    } else {
        result
    }
    return result
}

fun fromWatt(toId: Int, value: BigDecimal): BigDecimal {
    var result = value
    result = if (toId == RefrigerationCapacity.KILOCALORIE_PER_HOUR.id) {
        result.divide(BigDecimal(1.163), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.BTU_PER_HOUR.id) {
        result.multiply(BigDecimal.valueOf(3.412141633128), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.REFRIGERATION_TON.id) {
        // For example, 7034 W divided by 3517 gives 2 tons.
        result.divide(BigDecimal.valueOf(3_517), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.KILOWATT.id) {
        result.divide(BigDecimal.valueOf(1_000), MathContext.DECIMAL32)
    } else {
        result
    }
    return result
}

fun fromRefrigerationTon(toId: Int, value: BigDecimal): BigDecimal {
    var result = value
    result = if (toId == RefrigerationCapacity.KILOCALORIE_PER_HOUR.id) {
        result.multiply(BigDecimal.valueOf(3023.9491333333), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.BTU_PER_HOUR.id) {
        // For example, 1.5 tons times 12000 gives 18000 BTU/h.
        result.multiply(BigDecimal.valueOf(12_000), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.WATT.id) {
        result.multiply(BigDecimal.valueOf(3516.8528421), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.KILOWATT.id) {
        result.multiply(BigDecimal.valueOf(3.517), MathContext.DECIMAL32)
    } else {
        result
    }
    return result
}

fun fromKilowatt(toId: Int, value: BigDecimal): BigDecimal {
    var result = value
    result = if (toId == RefrigerationCapacity.KILOCALORIE_PER_HOUR.id) {
        result.multiply(BigDecimal.valueOf(859.84522785899), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.BTU_PER_HOUR.id) {
        result.multiply(BigDecimal.valueOf(3412.1416331279), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.WATT.id) {
        result.multiply(BigDecimal.valueOf(1_000), MathContext.DECIMAL32)
    } else if (toId == RefrigerationCapacity.REFRIGERATION_TON.id) {
        // For example, 3.51685 kW gives exactly 1 ton.
        result.divide(BigDecimal.valueOf(3.51685), MathContext.DECIMAL32)
    } else {
        result
    }
    return result
}

fun convertRefrigerationCapacity(
    to: Int,
    from: Int,
    value: BigDecimal
): BigDecimal {
    // Any source id that matches none of the first four units, including REFRIGERATION_TON, is
    // handled by fromRefrigerationTon.
    return if (from == RefrigerationCapacity.KILOCALORIE_PER_HOUR.id) {
        fromKilocaloriePerHour(to, value)
    } else if (from == RefrigerationCapacity.BTU_PER_HOUR.id) {
        fromBTUPerHour(to, value)
    } else if (from == RefrigerationCapacity.WATT.id) {
        fromWatt(to, value)
    } else if (from == RefrigerationCapacity.KILOWATT.id) {
        fromKilowatt(to, value)
    } else {
        fromRefrigerationTon(to, value)
    }
}
