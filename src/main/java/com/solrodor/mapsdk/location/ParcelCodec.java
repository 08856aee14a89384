package com.solrodor.mapsdk.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Marshals a Parcelable to bytes and back, for keeping the last location in preferences.
 */
final class ParcelCodec {
    private ParcelCodec() {
    }

    static byte[] encode(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** The returned parcel is positioned at its start; the caller reads it. */
    static Parcel decode(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }
}
