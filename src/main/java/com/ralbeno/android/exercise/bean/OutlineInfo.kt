/*
 * Holds a modular id, outline id and outline name and writes them to a parcel as three strings in
 * fixed order. ModularListResp calls writeToParcel and CREATOR.createFromParcel directly, so an
 * instance can also sit inline inside another object's parcel.
 */
package com.ralbeno.android.exercise.bean

import android.os.Parcel
import android.os.Parcelable

data class OutlineInfo(
        var modular_id: String? = "",
        var outline_id: String? = "",
        var outline_name: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modular_id)
        parcel.writeString(outline_id)
        parcel.writeString(outline_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OutlineInfo> {
        /**
         * Reads the strings in the order writeToParcel wrote them, so a null written comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): OutlineInfo {
            return OutlineInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<OutlineInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutlineInfo> = Creator()
    }
}
