package com.ss.android.ugc.playerkit.radar;

/** Where the player's radar (key-point trace) goes; radar lines are written only when enabled. */
public interface IRadarTransmitter {
    boolean isEnabled();

    /** Takes one radar line. By default it goes to the log. */
    default void transmit(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
