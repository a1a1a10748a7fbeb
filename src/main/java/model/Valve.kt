/*
 * Holds one valve read from JSON through Gson, with capacities as a two-level string-keyed map of
 * numbers.
 */
package model

import com.google.gson.annotations.SerializedName

data class Valve(
    @SerializedName("model")
    val model: String,
    @SerializedName("correction_factor")
    val correctionFactor: String? = "c1",
    @SerializedName("condensing_evaporating_capacity")
    val condensingEvaporatingCapacity: Map<String, Map<String, Double>>
)
