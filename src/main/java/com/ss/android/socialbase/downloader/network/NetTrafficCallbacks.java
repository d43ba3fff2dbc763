package com.ss.android.socialbase.downloader.network;

public class NetTrafficCallbacks {

    /** Told when the network quality changes. */
    public interface TrafficListener {
        void onBandwidthStateChange(NetworkQuality quality);
    }
}
