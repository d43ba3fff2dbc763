/*
 * Converts a NotificationChannel to and from a Base64 string by writing it into a Parcel and
 * marshalling the raw bytes. serialize needs a channel passed to the constructor, while
 * deserialize replaces the held channel.
 */
package com.bytedance.push.settings.model;

import android.app.NotificationChannel;
import android.os.Build;
import android.os.Parcel;
import android.util.Base64;

public class ChannelSerializer {

    private NotificationChannel channel;

    public ChannelSerializer() {

    }

    public ChannelSerializer(NotificationChannel channel) {
        this.channel = channel;
    }

    public String serialize() {
        Parcel parcel = Parcel.obtain();
        channel.writeToParcel(parcel, 0);
        byte[] data = parcel.marshall();
        parcel.recycle();
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public void deserialize(String data) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes,0,bytes.length);
        // Unmarshalling leaves the position at the end, so it is reset before reading.
        parcel.setDataPosition(0);
        // Below Android O the channel field is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = NotificationChannel.CREATOR.createFromParcel(parcel);
        }
        parcel.recycle();
    }
}
