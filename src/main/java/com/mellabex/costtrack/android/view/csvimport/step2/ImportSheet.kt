/*
 * The fields are written to the parcel as name, local sheet, notSelected and currency, and CREATOR
 * reads them back in that same order. A change to one side must be made to the other, or every
 * later field is read from the wrong place.
 */
package com.mellabex.costtrack.android.view.csvimport.step2

import android.os.Parcel
import android.os.Parcelable
import unnamed.LocalSheet

/**
 * A sheet name read from the CSV file and the local sheet its records go to (or
 * LocalSheet.DO_NOT_IMPORT); handed to the sheet-selection step as a navigation argument.
 */
class ImportSheet(@JvmField val name: String, localDocument: LocalSheet, var notSelected: Boolean) : Parcelable {
    @JvmField
    var local: LocalSheet = localDocument

    /** The currency the file gives this sheet's records ("" when it names none). */
    @JvmField
    var currency: String = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(local, flags)
        // The flag travels as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (notSelected) 1 else 0)
        parcel.writeString(currency)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImportSheet> {
            override fun createFromParcel(parcel: Parcel) = ImportSheet(
                parcel.readString()!!,
                parcel.readParcelable(LocalSheet::class.java.classLoader)!!,
                parcel.readInt() != 0
            ).apply { currency = parcel.readString()!! }

            override fun newArray(size: Int) = arrayOfNulls<ImportSheet>(size)
        }
    }
}
