/*
 * Holds one refrigerant's properties as Gson reads them from snake_case JSON keys, using
 * BigDecimal for every number and nullable fields for values that may be missing. The bubble and
 * dew point table stays in raw form and is turned into RulerData rows only when rulerData is read.
 */
package com.fenmevio.fgtoolbox.model

import com.google.gson.annotations.SerializedName
import model.Pressure
import model.Temperature
import java.math.BigDecimal

data class Fluid constructor(

    @SerializedName("fluid_name")
    val name: String,
    @SerializedName("critical_temperature")
    val criticalTemperature: BigDecimal,
    @SerializedName("critical_pressure_k")
    val criticalPressure: BigDecimal,
    @SerializedName("odp")
    val odp: BigDecimal?,
    @SerializedName("gwp")
    val gwp: BigDecimal?,
    @SerializedName("security_group")
    val securityGroup: String?,
    @SerializedName("critical_pressure_kpa")
    val criticalPressureKpa: BigDecimal,
    @SerializedName("boiling")
    val boiling: BigDecimal?,
    @SerializedName("temperature_bubble_point_dew_point")
    val temperatureBubbleDewPoint: List<List<BigDecimal>>,
) {

    val rulerData: List<RulerData>
        get() {
            // Rebuilt on every read: only rows of exactly three values, taken as temperature,
            // bubble point and dew point, are kept, so [[250, 1.2, 1.1], [260, 1.5]] yields one
            // entry.
            return temperatureBubbleDewPoint.mapNotNull {
                if (it.size == 3) {
                    RulerData(it[0], it[1], it[2])
                } else {
                    null
                }
            }
        }

    companion object {

        /**
         * Kilopascal and kelvin are exposed here as the fallback units.
         */
        val defaultPressureUnit: Pressure = Pressure.KILOPASCAL

        val defaultTemperatureUnit: Temperature = Temperature.KELVIN
    }
}
