/*
 * Carries a modular item's id, name, optional outline info and two tab flags, and lets Android
 * pass it between components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * agree on field order, and the nested OutlineInfo is written inline into the same parcel.
 */
package com.ralbeno.android.exercise.bean

import android.os.Parcel
import android.os.Parcelable

data class ModularListResp(
        var id: String? = "",
        var name: String? = "",
        var outline_info: OutlineInfo? = null,
        var has_exam_tab: String? = "",
        var has_knowledge_tab: String? = ""
) : Parcelable {

    /**
     * Write order here is the parcel layout, so reordering it without matching createFromParcel
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A 0/1 marker precedes the optional outline info
        val info = outline_info
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
        parcel.writeString(has_exam_tab)
        parcel.writeString(has_knowledge_tab)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ModularListResp> {
        override fun createFromParcel(parcel: Parcel): ModularListResp {
            // Reads in write order: a 0 marker gives null outline info, otherwise OutlineInfo's
            // creator consumes its three strings before both tab flags.
            return ModularListResp(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else OutlineInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ModularListResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModularListResp> = Creator()
    }
}
