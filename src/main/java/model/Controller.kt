/*
 * Gson-mapped holder that pairs the JSON "valves" list with the "options" list.
 */
package model

import com.fenmevio.fgtoolbox.model.ControllerInfo
import com.google.gson.annotations.SerializedName

data class Controller(
    @SerializedName("valves")
    val valves: List<ValveInfo>,
    @SerializedName("options")
    val options: List<ControllerInfo>
)
