/*
 * Holds one purchase record that Android can pass through a Parcel. The parcel constructor must
 * read the fields in the order writeToParcel writes them: three strings, then a Long, then an Int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class IAPurchase(
    val orderId: String,
    val purchaseSku: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val purchaseState: Int
) : Parcelable {
    constructor() : this("", "", "", 0L, 0)

    /**
     * A null string read back becomes an empty string, so the fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.orderId)
        parcel.writeString(this.purchaseSku)
        parcel.writeString(this.purchaseToken)
        parcel.writeLong(this.purchaseTime)
        parcel.writeInt(this.purchaseState)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<IAPurchase> {
        override fun createFromParcel(parcel: Parcel): IAPurchase {
            return IAPurchase(parcel)
        }

        override fun newArray(size: Int): Array<IAPurchase?> {
            return arrayOfNulls(size)
        }
    }
}
