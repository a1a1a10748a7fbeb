/*
 * Holds one controller's specification as nullable text fields plus an integer code, filled by
 * Gson from JSON with hyphenated keys and passed between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in exactly that order. code is the only Int, so it must be read with readInt at the same
 * position, or every later field shifts. CREATOR is what Android uses to rebuild instances, and
 * newArray supplies typed arrays of them.
 */
package com.fenmevio.fgtoolbox.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ControllerInfo(
    @SerializedName("description")
    val description: String?,
    @SerializedName("description-ax")
    val descriptionAx: String?,
    @SerializedName("code")
    val code: Int,
    @SerializedName("temperature-controller")
    val temperatureController: String?,
    @SerializedName("driver-vee-function")
    val driverVeeFunction: String?,
    @SerializedName("temperature-sensor")
    val temperatureSensor: String?,
    @SerializedName("pressure-sensor")
    val pressureSensor: String?,
    @SerializedName("external-source")
    val externalSource: String?,
    @SerializedName("sitrad")
    val sitrad: String?,
    @SerializedName("energy-backup")
    val energyBackup: String?,
    @SerializedName("ihm")
    val ihm: String?,
    @SerializedName("rtc-clock")
    val rtcClock: String?,
    @SerializedName("controller-supply-voltage")
    val controllerSupplyVoltage: String?,
    @SerializedName("dimensional")
    val dimensional: String?,
    @SerializedName("installation-type")
    val installationType: String?,
    @SerializedName("display-order")
    val displayOrder: String?,
    @SerializedName("outlet-for-vee")
    val outletForVee: String?,
    @SerializedName("image_file")
    val image: String?
) : Parcelable {
    /**
     * Read order must match writeToParcel field for field. Adding, removing or reordering a
     * property means changing both places together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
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
        parcel.readString()
    )

    /**
     * writeString accepts null, so absent JSON values survive the round trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(descriptionAx)
        parcel.writeInt(code)
        parcel.writeString(temperatureController)
        parcel.writeString(driverVeeFunction)
        parcel.writeString(temperatureSensor)
        parcel.writeString(pressureSensor)
        parcel.writeString(externalSource)
        parcel.writeString(sitrad)
        parcel.writeString(energyBackup)
        parcel.writeString(ihm)
        parcel.writeString(rtcClock)
        parcel.writeString(controllerSupplyVoltage)
        parcel.writeString(dimensional)
        parcel.writeString(installationType)
        parcel.writeString(displayOrder)
        parcel.writeString(outletForVee)
        parcel.writeString(image)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static field by the exact name CREATOR when unparcelling, so the
     * companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<ControllerInfo> {
        override fun createFromParcel(parcel: Parcel): ControllerInfo {
            return ControllerInfo(parcel)
        }

        override fun newArray(size: Int): Array<ControllerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
