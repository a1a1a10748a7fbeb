/*
 * Holds one valve's catalogue data as nullable text, filled from JSON by Gson and passed between
 * Android components as a Parcelable. The annotations map each property to a hyphenated JSON key.
 * The Parcel constructor and writeToParcel move the same twenty strings in the same order, so a
 * written and re-read object compares equal.
 */
package model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is a String?, so numeric specs such as voltage or steps are kept as the text
 * received, and a JSON null leaves the property null.
 */
data class ValveInfo(
    @SerializedName("model")
    val model: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("manufacturer")
    val manufacturer: String?,
    @SerializedName("part-number")
    val partNumber: String?,
    @SerializedName("compatible")
    val compatible: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("orifice")
    val orifice: String?,
    @SerializedName("inlet-diameter")
    val inletDiameter: String?,
    @SerializedName("outlet-diameter")
    val outletDiameter: String?,
    @SerializedName("filter")
    val filter: String?,
    @SerializedName("voltage")
    val voltage: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("steps")
    val steps: String?,
    @SerializedName("minimum-steps-per-second")
    val minimumStepsPerSecond: String?,
    @SerializedName("maximum-steps-per-second")
    val maximumStepsPerSecond: String?,
    @SerializedName("minimum-ambient-temperature")
    val minimumAmbientTemperature: String?,
    @SerializedName("maximum-ambient-temperature")
    val maximumAmbientTemperature: String?,
    @SerializedName("valve-leakage")
    val valveLeakage: String?,
    @SerializedName("mop-direct")
    val mopDirect: String?,
    @SerializedName("operate-pressure")
    val operatePressure: String?,
) : Parcelable {

    /**
     * Values are read by position: the nth readString fills the nth parameter, so this list must
     * follow writeToParcel's order. Adding a field in only one place shifts every later value; for
     * example, voltage would receive type's text.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    /**
     * writeString accepts null and readString returns it as null, so missing values survive the
     * round trip.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(model)
        parcel.writeString(description)
        parcel.writeString(manufacturer)
        parcel.writeString(partNumber)
        parcel.writeString(compatible)
        parcel.writeString(code)
        parcel.writeString(orifice)
        parcel.writeString(inletDiameter)
        parcel.writeString(outletDiameter)
        parcel.writeString(filter)
        parcel.writeString(voltage)
        parcel.writeString(type)
        parcel.writeString(steps)
        parcel.writeString(minimumStepsPerSecond)
        parcel.writeString(maximumStepsPerSecond)
        parcel.writeString(minimumAmbientTemperature)
        parcel.writeString(maximumAmbientTemperature)
        parcel.writeString(valveLeakage)
        parcel.writeString(mopDirect)
        parcel.writeString(operatePressure)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that the Parcelable
     * contract requires.
     */
    companion object CREATOR : Parcelable.Creator<ValveInfo> {
        override fun createFromParcel(parcel: Parcel): ValveInfo {
            return ValveInfo(parcel)
        }

        /**
         * Returns size null slots for Android to fill; for example, size 3 gives [null, null,
         * null].
         */
        override fun newArray(size: Int): Array<ValveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
