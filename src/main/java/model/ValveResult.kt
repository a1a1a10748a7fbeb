/*
 * Pairs a valve name and capacity unit with three numeric values read by Gson from JSON, and
 * parcels them so they can be passed between Android components.
 */
package model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ValveResult(
    @SerializedName("valve")
    val valve: String?,
    @SerializedName("evaporatorCapacityUnit")
    val evaporatorCapacityUnit: String?,
    @SerializedName("maximumCapacity")
    val maximumCapacity: Double,
    @SerializedName("openingValue")
    val openingValue: Double,
    @SerializedName("percentageOpeningValue")
    val percentageOpeningValue: Double,
) : Parcelable {

    /**
     * Reads two strings and then three doubles, matching writeToParcel exactly; reordering either
     * side would give fields values of the wrong kind.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(valve)
        parcel.writeString(evaporatorCapacityUnit)
        parcel.writeDouble(maximumCapacity)
        parcel.writeDouble(openingValue)
        parcel.writeDouble(percentageOpeningValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed as the static CREATOR field that Android uses to rebuild this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ValveResult> {
        override fun createFromParcel(parcel: Parcel): ValveResult {
            return ValveResult(parcel)
        }

        override fun newArray(size: Int): Array<ValveResult?> {
            return arrayOfNulls(size)
        }
    }
}
