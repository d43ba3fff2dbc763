/*
 * The network-traffic service: its method signatures mirror NetTrafficMonitor's public methods,
 * plus getTaskRunningTime as TaskRunningTimer provides it.
 */
package com.ss.android.socialbase.downloader.service;

import com.ss.android.socialbase.downloader.network.NetTrafficCallbacks;
import com.ss.android.socialbase.downloader.network.NetworkQuality;

/**
 * The downloads' bandwidth and network quality, as a service.
 */
public interface IDownloadNetTrafficManagerService {

    /**
     * Bytes transferred, and the time in milliseconds they took.
     */
    void addBandwidth(long byteTransferred, long timeCosts);

    NetworkQuality getCurrentNetworkQuality();

    double getDownloadKBitsPerSecond();

    double getRealTimeSpeed();

    void reset();

    NetworkQuality register(NetTrafficCallbacks.TrafficListener listener);

    void remove(NetTrafficCallbacks.TrafficListener trafficListener);

    long getTaskRunningTime();
}
