package com.ss.android.ugc.playerkit.model;

/** Settings of the player's load control: when playback starts and how much it buffers. */
public class LoadControlConfig {
    /** 1: the old (speed threshold) strategy, 2: the seal strategy. */
    public int strategy;
    public boolean enable;
    public boolean enableAdjustAfterSeek;
    public boolean enableAdjustWhenNotRebuffering;
    public boolean enableLatestSpeedParam;
    public boolean enableMinBufferThreshold;
    public int latestSpeedFilterCnt;
    public double speedThreshold;
    public int minBufferThreshold;
    public int minBufferThresholdAfterSeek;
    public int earlyStallTime;
    public int sealMin;
    public int sealMax;
    public double sealBalance;
    public int sealCostTimeMax;
    public int slidingWindow;
    public int startExprType;
    public int blockExprType;
    public long validCacheSize;
    public double bandwidthFactor;
    public double bitrateFactorBase;
    public double bitrateFactorCoff;
    public double videoDurationParamA;
    public double videoDurationParamB;
    public double videoDurationParamC;
    public double videoDurationParamD;
    public BufferParam rmbParam;
    public BufferParam preloadParam;
    public BufferParam nonPreloadParam;

    public boolean enableStrategyOld() {
        return strategy == 1;
    }

    public boolean enableStrategySeal() {
        return strategy == 2;
    }

    /** A buffer size curve: from a up to b, shaped by c. */
    public static class BufferParam {
        public int a;
        public int b;
        public double c;
    }
}
