/*
 * Exposes network traffic measurement through the service interface by forwarding each call
 * unchanged to the NetTrafficMonitor singleton. Task running time is the exception and comes from
 * the TaskRunningTimer singleton. The wrapper keeps no state of its own. Bandwidth samples,
 * listeners and resets therefore live in those singletons and are shared with any other code that
 * uses them.
 */
package com.ss.android.socialbase.downloader.service;

import com.ss.android.socialbase.downloader.network.NetTrafficCallbacks;
import com.ss.android.socialbase.downloader.network.NetTrafficMonitor;
import com.ss.android.socialbase.downloader.network.NetworkQuality;
import com.ss.android.socialbase.downloader.network.TaskRunningTimer;

public class DownloadNetTrafficManagerService implements IDownloadNetTrafficManagerService {

    @Override
    public void addBandwidth(long byteTransferred, long timeCosts) {
        // Both arguments pass straight through, so their units and any checks on them are decided
        // by the monitor.
        NetTrafficMonitor.getInstance().addBandwidth(byteTransferred, timeCosts);
    }

    @Override
    public NetworkQuality getCurrentNetworkQuality() {
        return NetTrafficMonitor.getInstance().getCurrentNetworkQuality();
    }

    @Override
    public double getDownloadKBitsPerSecond() {
        return NetTrafficMonitor.getInstance().getDownloadKBitsPerSecond();
    }

    @Override
    public double getRealTimeSpeed() {
        return NetTrafficMonitor.getInstance().getRealTimeSpeed();
    }

    @Override
    public void reset() {
        NetTrafficMonitor.getInstance().reset();
    }

    @Override
    public NetworkQuality register(NetTrafficCallbacks.TrafficListener listener) {
        // Keep the same listener instance, since that reference is what remove receives later.
        return NetTrafficMonitor.getInstance().register(listener);
    }

    @Override
    public void remove(NetTrafficCallbacks.TrafficListener trafficListener) {
        NetTrafficMonitor.getInstance().remove(trafficListener);
    }

    @Override
    public long getTaskRunningTime() {
        return TaskRunningTimer.getInstance().getTaskRunningTime();
    }
}
