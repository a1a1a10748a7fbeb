/*
 * Groups one fluid's JSON data read through Gson: a datetime string, string-keyed tables of
 * numeric rows, and its valves.
 */
package model

import com.google.gson.annotations.SerializedName

data class ValveFluid(
    @SerializedName("fluid_name")
    val fluidName: String,
    @SerializedName("datetime")
    val datetime: String,
    @SerializedName("temperature_subcooling_overheating")
    val temperatureSubcoolingOverheating: Map<String, List<List<Double>>>,
    @SerializedName("valves")
    val valves: List<Valve>
)
