/*
 * Carries one module entry of four nullable strings between Android components by writing it to a
 * Parcel and rebuilding it from one.
 */
package com.ralbeno.android.study.bean

import android.os.Parcel
import android.os.Parcelable

// Parcelable written by hand, as in SystemClassParameterTransfer (the build has no kotlin-parcelize plugin).
data class ModularData(
    var is_knowledge_video: String? = null,
    var is_online_courses: String? = null,
    var modular_id: String? = null,
    var name: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Strings go out in constructor order, and createFromParcel reads them back in that order, so
     * changing one order without the other swaps field values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(is_knowledge_video)
        out.writeString(is_online_courses)
        out.writeString(modular_id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ModularData> {
        /**
         * A null written by writeString comes back as null from readString, so unset fields stay
         * null after the round trip.
         */
        override fun createFromParcel(parcel: Parcel): ModularData =
            ModularData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ModularData?> = arrayOfNulls(size)
    }
}
