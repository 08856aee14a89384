package com.evrario.havitms.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The box codes expected at a station and those scanned so far. A scan is pending until
 * confirmAdd() (kept) or cancel() (dropped); scanNewCode answers with BoxCodeModelKt's codes.
 */
class BoxCodeSet() : Parcelable {
    private val expected = LinkedHashSet<String>()
    private val scanned = ArrayList<String>()
    private val pending = ArrayList<String>()

    val scannedCount: Int get() = scanned.size
    val tempScannedCount: Int get() = pending.size
    val totalCount: Int get() = expected.size
    /** confirmed codes first, then pending ones */
    val allItems: ArrayList<String> get() = ArrayList(scanned + pending)

    fun initData(codes: List<String>?) {
        expected.clear()
        scanned.clear()
        pending.clear()
        codes?.let { expected.addAll(it) }
    }

    fun scanNewCode(code: String): Int = when {
        code.isEmpty() -> BoxCodeModelKt.Rest_Code_Empty
        code in scanned || code in pending -> BoxCodeModelKt.Rest_Code_Duplicated
        code !in expected -> BoxCodeModelKt.Rest_Code_InValid
        else -> {
            pending.add(code)
            BoxCodeModelKt.Rest_Code_Success
        }
    }

    fun confirmAdd() {
        scanned.addAll(pending)
        pending.clear()
    }

    fun cancel() {
        pending.clear()
    }

    fun getScannedCodes(): List<String> = ArrayList(scanned)

    fun isAllScanned(): Boolean = scanned.containsAll(expected)

    private constructor(parcel: Parcel) : this() {
        parcel.createStringArrayList()?.let { expected.addAll(it) }
        parcel.createStringArrayList()?.let { scanned.addAll(it) }
        parcel.createStringArrayList()?.let { pending.addAll(it) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(ArrayList(expected))
        parcel.writeStringList(scanned)
        parcel.writeStringList(pending)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BoxCodeSet> {
        override fun createFromParcel(parcel: Parcel): BoxCodeSet = BoxCodeSet(parcel)
        override fun newArray(size: Int): Array<BoxCodeSet?> = arrayOfNulls(size)
    }
}
