/*
 * Turns the text typed into a converter field into a formatted result, and supplies unit lists and
 * abbreviations for each measure kind. resultConversion first cleans the text with
 * valueConvertString, then picks a converter for the measure kind by MeasureUnit and formats the
 * BigDecimal it returns. getListUnits and the abbreviation lookups read the same unit enums, so
 * the id in each UnitResult is the value that getUnitAbrev and convertPressure match against. None
 * of these functions keep state between calls.
 */
package extensions

import com.fenmevio.fgtoolbox.extensions.convertEletricityCapacity
import com.fenmevio.fgtoolbox.extensions.convertEnergyCapacity
import com.fenmevio.fgtoolbox.extensions.convertFlowRateCapacity
import com.fenmevio.fgtoolbox.extensions.convertLengthCapacity
import com.fenmevio.fgtoolbox.extensions.convertMassCapacity
import com.fenmevio.fgtoolbox.extensions.convertMassFlowCapacity
import com.fenmevio.fgtoolbox.extensions.convertSpeedCapacity
import com.fenmevio.fgtoolbox.model.Electricity
import com.fenmevio.fgtoolbox.model.Energy
import com.fenmevio.fgtoolbox.model.FlowRate
import com.fenmevio.fgtoolbox.model.Length
import com.fenmevio.fgtoolbox.model.Mass
import com.fenmevio.fgtoolbox.model.MassFlow
import com.fenmevio.fgtoolbox.model.MeasureUnit
import com.fenmevio.fgtoolbox.model.Speed
import com.fenmevio.fgtoolbox.model.UnitResult
import java.math.BigDecimal
import java.text.DecimalFormat
import model.Pressure
import model.RefrigerationCapacity
import model.Temperature

/**
 * Returns an empty string when the cleaned text is empty or only a minus sign, so a cleared field
 * or a negative number still being typed shows no result instead of failing. Text that still is
 * not a number, such as a lone ".", makes the BigDecimal constructor throw NumberFormatException.
 * Example: "12,5" becomes "12.5", goes to the converter chosen by measureUnit, and the converter's
 * result is then formatted.
 */
fun resultConversion(
    measureUnit: MeasureUnit,
    fieldValue: CharSequence,
    toUnit: Int,
    fromUnit: Int
): String {
    val value = valueConvertString(fieldValue)
    // The pattern keeps at most two fraction digits and drops trailing zeros, so 2.50 prints as
    // "2.5" and 3.00 as "3". DecimalFormat rounds half-even by default, and the decimal separator
    // follows the default locale.
    val formatter = DecimalFormat("#.##")

    return  if(value.isEmpty() || value == "-") ""
            else if(measureUnit == MeasureUnit.TEMPERATURE)
                formatter.format(convertTemperature(toUnit, fromUnit, BigDecimal(value)))
            else if(measureUnit == MeasureUnit.PRESSURE)
                formatter.format(convertPressure(toUnit, fromUnit, BigDecimal(value)))
            else if(measureUnit == MeasureUnit.REFRIGERATION_CAPACITY)
                formatter.format(convertRefrigerationCapacity(toUnit, fromUnit, BigDecimal(value)))
            else if(measureUnit == MeasureUnit.LENGTH)
                formatter.format(convertLengthCapacity(toUnit, fromUnit, BigDecimal(value)))
            else if(measureUnit == MeasureUnit.ENERGY)
                formatter.format(convertEnergyCapacity(toUnit, fromUnit, BigDecimal(value)))
            else if(measureUnit == MeasureUnit.ELECTRICITY)
                formatter.format(convertEletricityCapacity(toUnit, fromUnit, BigDecimal(value)))
            else if(measureUnit == MeasureUnit.SPEED)
                formatter.format(convertSpeedCapacity(toUnit, fromUnit, BigDecimal(value)))
            else if(measureUnit == MeasureUnit.FLOW_RATE)
                formatter.format(convertFlowRateCapacity(toUnit, fromUnit, BigDecimal(value)))
            else if(measureUnit == MeasureUnit.MASS)
                formatter.format(convertMassCapacity(toUnit, fromUnit, BigDecimal(value)))
            else if(measureUnit == MeasureUnit.MASS_FLOW)
                formatter.format(convertMassFlowCapacity(toUnit, fromUnit, BigDecimal(value)))
            else
                formatter.format(convertMassFlowCapacity(toUnit, fromUnit, BigDecimal(value)))
}

/**
 * Normalises field text so BigDecimal can parse it: commas become dots and a doubled dot collapses
 * to one. countCommas counts dots after that replacement, and when there are exactly two and the
 * text ends in one, the trailing dot is dropped. For example, "3.1." becomes "3.1", while "1.."
 * collapses to "1." and is kept.
 */
fun valueConvertString(fieldValue: CharSequence): String {
    // This guard is needed because value.last() below throws on an empty string; non-empty input
    // stays non-empty after the replacements.
    if(fieldValue.isEmpty()) return ""

    val value = fieldValue.toString().replace(",", ".").replace("..", ".")
    var countCommas = 0

    for (index in value.indices){
        if(value[index] == '.')
            countCommas++
    }

    return if(value.last().toString() == "." && countCommas == 2 ) value.dropLast(1)
    else value
}

/**
 * Builds one UnitResult per constant of the measure's unit enum, in the enum's declaration order.
 * LENGTH has no branch of its own and reaches the else branch, which lists the Length units.
 */
fun getListUnits(measureUnit: MeasureUnit): List<UnitResult> {
    val list = arrayListOf<UnitResult>()

    when(measureUnit){
        MeasureUnit.TEMPERATURE -> {
            for (unit in Temperature.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }

        MeasureUnit.PRESSURE -> {
            for (unit in Pressure.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }

        MeasureUnit.REFRIGERATION_CAPACITY -> {
            for (unit in RefrigerationCapacity.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }

        MeasureUnit.ENERGY -> {
            for (unit in Energy.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }

        MeasureUnit.ELECTRICITY -> {
            for (unit in Electricity.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }

        MeasureUnit.SPEED -> {
            for (unit in Speed.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }

        MeasureUnit.FLOW_RATE -> {
            for (unit in FlowRate.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }

        MeasureUnit.MASS -> {
            for (unit in Mass.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }

        MeasureUnit.MASS_FLOW -> {
            for (unit in MassFlow.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }

        else -> {
            for (unit in Length.values()){
                list.add(UnitResult(unit.id, unit.label, unit.abbrev))
            }
        }
    }

    return list
}

/**
 * Maps a unit id to its abbreviation for this measure kind, and ELECTRICITY is served by the else
 * branch. Every lookup here returns an empty string when no unit has the id.
 */
fun MeasureUnit.getUnitAbrev(
    id: Int
) = when(this){
    MeasureUnit.TEMPERATURE -> getTemperatureAbbrev(id)
    MeasureUnit.PRESSURE -> getPressureAbbrev(id)
    MeasureUnit.REFRIGERATION_CAPACITY -> getRefriCapacityAbbrev(id)
    MeasureUnit.ENERGY -> getEnergyAbbrev(id)
    MeasureUnit.SPEED -> getSpeedAbbrev(id)
    MeasureUnit.FLOW_RATE -> getFlowRateAbbrev(id)
    MeasureUnit.MASS -> getMassAbbrev(id)
    MeasureUnit.MASS_FLOW -> getMassFlowAbbrev(id)
    MeasureUnit.LENGTH -> getLengthAbbrev(id)
    else -> getElectricityAbbrev(id)
}


/**
 * The scan has no early exit, so an unknown id leaves the result empty, and if two constants
 * shared an id the later one would win. The lookups below follow the same pattern for their own
 * enums.
 */
fun getTemperatureAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in Temperature.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

fun getPressureAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in Pressure.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

fun getRefriCapacityAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in RefrigerationCapacity.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

fun getLengthAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in Length.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

fun getEnergyAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in Energy.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

fun getElectricityAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in Electricity.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

fun getSpeedAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in Speed.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

fun getFlowRateAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in FlowRate.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

fun getMassAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in Mass.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

fun getMassFlowAbbrev(id: Int): String {
    var abbrev = ""
    for (unit in MassFlow.values()){
        if(id == unit.id) abbrev = unit.abbrev
    }

    return abbrev
}

// Subtracts atmospheric pressure (kPa) to get gauge pressure
fun convertToManometric(value: BigDecimal): BigDecimal =
    value.subtract(BigDecimal(101.325))
