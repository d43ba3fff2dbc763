// Stand-in for Play Services' TelemetryData: the client's logged method calls, as a Parcelable (an api version and the entries).
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TelemetryData implements Parcelable {

    private final int apiVersion;
    private final List<String> entries;

    public TelemetryData(int apiVersion, List<String> entries) {
        this.apiVersion = apiVersion;
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a bare int and a string list, while Play Services' TelemetryData writes a
        // SafeParcelable of method-invocation records, so the two parcels differ.
        dest.writeInt(apiVersion);
        dest.writeStringList(entries);
    }

    public static final Creator<TelemetryData> CREATOR = new Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel in) {
            int version = in.readInt();
            List<String> list = new ArrayList<>();
            in.readStringList(list);
            return new TelemetryData(version, list);
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };
}
