/*
 * Turns each transfer's bytes and time into a kbit/s sample and feeds it to an exponential moving
 * average with weight 0.05. It maps that average to a NetworkQuality and tells the registered
 * listeners, on the caller's thread, only when the quality changes. The sampler is guarded by this
 * object's lock, while the latest sample and the quality are volatile fields read without it.
 * reset starts a fresh average but keeps the listeners.
 */
package com.ss.android.socialbase.downloader.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The downloads' bandwidth: a moving average of the samples the transfers add, the quality it
 * gives (poor under 150 kbit/s, moderate under 550, good under 2000, else excellent), and the
 * listeners told when the quality changes.
 */
public class NetTrafficMonitor {

    private static final NetTrafficMonitor INSTANCE = new NetTrafficMonitor();

    private final List<NetTrafficCallbacks.TrafficListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Replaced as a whole by reset, so it is only touched while holding the lock.
     */
    private SpeedSampler sampler = new SpeedSampler(0.05);
    private volatile double realTimeSpeed;
    private volatile NetworkQuality quality = NetworkQuality.UNKNOWN;

    public static NetTrafficMonitor getInstance() {
        return INSTANCE;
    }

    public void addBandwidth(long bytesTransferred, long timeCostMillis) {
        // A zero or negative duration would divide by zero or give a meaningless rate, so such
        // samples are dropped.
        if (timeCostMillis <= 0 || bytesTransferred < 0) {
            return;
        }
        // Bits per millisecond equal kbit per second; for example, 100000 bytes in 1000 ms give
        // 800 kbit/s, which maps to GOOD.
        double kbits = bytesTransferred * 8.0 / timeCostMillis;
        realTimeSpeed = kbits;
        NetworkQuality newQuality;
        synchronized (this) {
            sampler.addSample(kbits);
            newQuality = qualityOf(sampler.getAverage());
        }
        // The comparison and assignment run outside the lock, so two threads racing here may both
        // notify.
        if (newQuality != quality) {
            quality = newQuality;
            for (NetTrafficCallbacks.TrafficListener listener : listeners) {
                listener.onBandwidthStateChange(newQuality);
            }
        }
    }

    private static NetworkQuality qualityOf(double kbits) {
        // Only the sampler's -1, which it returns before its first sample, is negative, so this
        // maps "no data" to UNKNOWN.
        if (kbits < 0) {
            return NetworkQuality.UNKNOWN;
        }
        if (kbits < 150) {
            return NetworkQuality.POOR;
        }
        if (kbits < 550) {
            return NetworkQuality.MODERATE;
        }
        return kbits < 2000 ? NetworkQuality.GOOD : NetworkQuality.EXCELLENT;
    }

    public NetworkQuality getCurrentNetworkQuality() {
        return quality;
    }

    public synchronized double getDownloadKBitsPerSecond() {
        return sampler.getAverage();
    }

    public double getRealTimeSpeed() {
        return realTimeSpeed;
    }

    public synchronized void reset() {
        sampler = new SpeedSampler(0.05);
        realTimeSpeed = 0;
        quality = NetworkQuality.UNKNOWN;
    }

    /**
     * Returns the current quality so a new listener knows the starting state without waiting for a
     * change; a null listener is ignored.
     */
    public NetworkQuality register(NetTrafficCallbacks.TrafficListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return quality;
    }

    public void remove(NetTrafficCallbacks.TrafficListener listener) {
        listeners.remove(listener);
    }
}
