/*
 * Carries six nullable strings, id and name pairs for area, major and round, between Android
 * components as a Parcelable. writeToParcel flattens them in declaration order, and CREATOR
 * rebuilds an instance by reading them back in that same order.
 */
package com.ralbeno.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Desc 体系课参数传递bean
 */
data class SystemClassParameterTransfer(
    var area_id: String? = "",
    var area_name: String? = "",
    var major_id: String? = "",
    var major_name: String? = "",
    var round_id: String? = "",
    var round_name: String? = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel values have no keys, so this write order must exactly match the positional reads in
     * createFromParcel. Reordering either side silently swaps fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {


        out.writeString(area_id)
        out.writeString(area_name)
        out.writeString(major_id)
        out.writeString(major_name)
        out.writeString(round_id)
        out.writeString(round_name)

    }

    companion object CREATOR : Parcelable.Creator<SystemClassParameterTransfer> {
        override fun createFromParcel(parcel: Parcel): SystemClassParameterTransfer {


            // Each readString consumes the next string in sequence, filling the constructor
            // parameters from area_id through round_name.
            return SystemClassParameterTransfer(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<SystemClassParameterTransfer?> {
            return arrayOfNulls(size)
        }
    }
}
