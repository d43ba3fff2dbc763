// Stand-in for the video engine's metrics of a play (com.ss.ttvideoengine.metrics.IMediaMetrics; the native engine
// is served by no registry): its first-frame timings by name, each taken out once it is read.
package com.ss.ttvideoengine.metrics;

public interface IMediaMetrics {
    long popMetricLong(String name);
}
