// Stand-in for Play Services' parcel helper (obfuscated name c_2): a writes a Parcelable, null-marked.
package com.google.android.gms.internal.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {

    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
