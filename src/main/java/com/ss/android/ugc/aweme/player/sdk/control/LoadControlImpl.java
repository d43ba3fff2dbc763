/*
 * Decides, each time the player asks, whether enough media is buffered to start or resume
 * playback, and supplies fixed codec, filter and track choices. shouldStartPlayback picks one of
 * three start rules from the config read at construction: a net-speed rule that measures how fast
 * the buffer grows during a stall, a SEAL/formula rule that derives a water level from bandwidth,
 * bitrate and recent session counts, or a fallback rule whose water mark rises with the number of
 * stalls. Counters, buffering flags, the water mark and the speed samples persist between calls
 * and are cleared by reset(). setPlayer must be called before the SEAL rule runs.
 */
package com.ss.android.ugc.aweme.player.sdk.control;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.d.handler.EngineContext;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculator;
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedCalculatorHolder;
import com.ss.android.ugc.aweme.video.config.VideoConfigCenter;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.LoadControlConfig;
import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.ttm.player.LoadControl;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class LoadControlImpl extends LoadControl {

    private static final String TAG = "LoadControlImpl";
    /**
     * Weak reference, so this controller does not keep the engine context alive; when it has been
     * collected, the SEAL and formula paths return -1 and the fallback rule decides.
     */
    private WeakReference<EngineContext> playerRef;
    private boolean preloaded;
    private double latestBufferSpeed;
    private double averageBufferSpeed;
    private int netBlockCount;
    private int interactionBlockCount;
    private int videoDuration;
    private boolean beSeeking, hasSeek, netBuffering, interactionBuffering, trackSelectable;
    private int interactionBlockStep, trackSelectedValue, interactionBlockDurationSeeking, interactionBlockDurationNonPreloaded, interactionBlockDurationPreloaded;
    private int netBlockDurationMax, netBlockDurationInitial;
    private int codecStackOne, codecStackTwo, filterStackTwo;
    /**
     * A value of -1 means no mark has been computed yet for the current wait. Each path that
     * allows playback puts it back to -1, so the next wait computes a new one.
     */
    private long waterMark;
    private long firstBufferedDurationMs;
    private long lastBufferedDurationMs;
    private long firstBufferTime;
    private long lastBufferTime;
    private int waterMarkExp;
    private float netBlockIncFactor;
    private int waterMarkWindowSize;
    private int speedFilterCount;
    /**
     * Sliding window of recent interaction thresholds that updateWaterMark averages.
     */
    private Queue<Long> waterMarkQueue;
    private LoadControlConfig loadControlConfig;

    public LoadControlImpl() {
        waterMark = -1;
        netBlockIncFactor = 9f;
        netBlockDurationMax = 5000;
        interactionBlockDurationSeeking = -1;
        interactionBlockDurationPreloaded = 200;
        interactionBlockDurationNonPreloaded = 1000;
        netBlockDurationInitial = 200;
        interactionBlockStep = 100;
        codecStackOne = codecStackTwo = filterStackTwo = 0;
        averageBufferSpeed = -1;
        firstBufferedDurationMs = -1;
        firstBufferTime = -1;
        latestBufferSpeed = -1;
        lastBufferedDurationMs = -1;
        lastBufferTime = -1;
        speedFilterCount = 0;
        // The config is read once here; a settings change only takes effect in a new instance.
        loadControlConfig = PlayerSettingCenter.INSTANCE.getPLAYER_LOAD_CONTROL_CONFIG();
        waterMarkQueue = new LinkedList<>();
    }

    /**
     * Returns the start level in ms for playback that is not rebuffering, or -1 so the caller
     * falls back to checkBufferingState. -1 results when the engine context is gone, when the
     * chosen BufferParam is null, or when startExprType is not 1, 2 or 3.
     */
    private int getPreloadWaterLevel(long bufferedDurationMs, float playbackSpeed) {
        EngineContext engineContext = playerRef.get();
        if (engineContext == null) {
            return -1;
        }
        boolean preloaded = this.preloaded;
        String sourceId = engineContext.getSourceId();
        if (!TextUtils.isEmpty(sourceId)) {
            Session session = SessionManager.getInstance().getSession(sourceId);
            // When a session with a URL model exists and validCacheSize is positive, the cache
            // check replaces the preloaded flag for this call only; the field itself is not
            // changed.
            if (session != null && session.urlModel != null && loadControlConfig.validCacheSize > 0) {
                preloaded = VideoConfigCenter.getInstance().getCacheChecker().isCacheValid(session.urlModel, loadControlConfig.validCacheSize);
            }
        }

        LoadControlConfig.BufferParam param = preloaded ? loadControlConfig.preloadParam : loadControlConfig.nonPreloadParam;
        if (param == null) {
            return -1;
        }
        int res = -1;
        int type = loadControlConfig.startExprType;
        // Types 1 and 2 try SEAL first and fall into the log formula when SEAL gives -1. Type 3
        // uses only the formula.
        switch (type) {
            case 1:
            case 2:
                res = getSealWaterLevel(bufferedDurationMs, playbackSpeed);
                if (res != -1) {
                    return res;
                }
                // SEAL 无结果时继续走公式计算
            case 3:
                int index = SessionManager.getInstance().getCountInWindow(loadControlConfig.slidingWindow);
                // a*(1+c*ln(1+index)), capped at b. With a=300, c=0.5 and index=3: ln 4 ≈ 1.386,
                // so 300*1.693 ≈ 507.9, which truncates to 507.
                res = (int) (param.a * (1 + param.c * Math.log1p(index)));
                res = Math.min(res, param.b);
                break;
        }
        return res;
    }

    private void logState(String flag, long bufferedDurationMs, float playbackSpeed, boolean rebuffering) {
        Log.d(TAG, "flag:" + flag + ", bufferedDurationMs" + bufferedDurationMs + ", playbackSpeed:" + playbackSpeed + ", rebuffering:" + rebuffering
                + ", mWaterMark:" + waterMark + ", mWaterMarkExp:" + waterMarkExp + ", mNetBlockCount:" + netBlockCount + ", mNetBlockDurationInitial:" + netBlockDurationInitial + ", mNetBlockIncFactor：" + netBlockIncFactor + ", mNetBlockDurationMax:" + netBlockDurationMax
                + ", mPreloaded:" + preloaded + ", mInteractionBlockDurationPreloaded:" + interactionBlockDurationPreloaded + ", mInteractionBlockDurationNonPreloaded：" + interactionBlockDurationNonPreloaded + ", beSeeking：" + beSeeking + ", mInteractionBlockDurationSeeking：" + interactionBlockDurationSeeking);
    }

    /**
     * Fallback rule. It returns true to start playback, and tracks stall counts and entry and exit
     * of the buffering state so that later waits use higher marks.
     */
    private boolean checkBufferingState(long bufferedDurationMs, float playbackSpeed, boolean rebuffering) {
        if (!rebuffering) {
            // Dynamic mode recomputes the mark on every call and blocks while the buffer is at or
            // below it. interactionBlockCount rises only on entry to buffering, so a long wait
            // counts once.
            if (PlayerSettingCenter.getEnableDynamicStartingWaterLevel()) {
                updateWaterMark();
                if (bufferedDurationMs <= waterMark) {
                    if (interactionBuffering) {
                        return false;
                    }
                    interactionBlockCount++;
                    interactionBuffering = true;
                    logState("start interaction buffering, hit exp", bufferedDurationMs, playbackSpeed, rebuffering);
                    return false;
                }

                if (interactionBuffering) {
                    logState("end interaction buffering, hit exp", bufferedDurationMs, playbackSpeed, rebuffering);
                }
                interactionBuffering = false;
            } else if (bufferedDurationMs > (beSeeking && interactionBlockDurationSeeking != -1 ? interactionBlockDurationSeeking : preloaded ? interactionBlockDurationPreloaded : interactionBlockDurationNonPreloaded)) {
                if (interactionBuffering) {
                    logState("end interaction buffering ", bufferedDurationMs, playbackSpeed, rebuffering);
                }
                interactionBuffering = false;
                waterMark = -1;
                return true;
            } else {
                if (interactionBuffering) {
                    return false;
                }
                interactionBuffering = true;
                logState("start interaction buffering ", bufferedDurationMs, playbackSpeed, rebuffering);
                return false;
            }
        } else {
            // The net mark is computed only while waterMark is -1, so it stays fixed for the whole
            // stall.
            if (waterMark == -1) {
                if (waterMarkExp == 0) {
                    // Linear growth: initial + count*factor*initial. With 200 ms, factor 9 and two
                    // earlier stalls this is 200+3600 = 3800; a third earlier stall gives 5600,
                    // capped to 5000.
                    waterMark = (long) Math.min(netBlockDurationInitial + netBlockCount * netBlockIncFactor * netBlockDurationInitial, netBlockDurationMax);
                } else {
                    // Power growth: initial*(count+1)^factor. With factor 9 the first stall gives
                    // 200, but the second gives 200*512 = 102400, capped to 5000.
                    waterMark = (long) Math.min(netBlockDurationInitial * Math.pow(netBlockCount + 1, netBlockIncFactor), netBlockDurationMax);
                }
            }

            if (bufferedDurationMs <= waterMark) {
                if (!netBuffering) {
                    // Counted only on entry to a stall, so a later stall's mark uses the raised
                    // count.
                    netBlockCount++;
                    logState("start net buffering", bufferedDurationMs, playbackSpeed, rebuffering);
                }
                netBuffering = true;
                return false;
            } else {
                if (netBuffering) {
                    logState("end net buffering", bufferedDurationMs, playbackSpeed, rebuffering);
                }
                netBuffering = false;
            }
        }
        // Clearing the mark makes the next wait start from a freshly computed value.
        waterMark = -1;
        return true;
    }


    /**
     * SEAL water level in ms, clamped to [sealMin, sealMax]. Returns -1 when the speed calculator,
     * engine context or engine is missing, or when bandwidth or the summed bitrate is not
     * positive.
     */
    private int getSealWaterLevel(long bufferedDurationMs, float playbackSpeed) {
        ISpeedCalculator speedCalculator = SpeedCalculatorHolder.getCalculator();
        EngineContext engineContext = playerRef.get();
        if (speedCalculator == null || engineContext == null || engineContext.getEngine() == null) {
            return -1;
        }


        int bandwidth = (int) speedCalculator.getSpeed();
        if (bandwidth <= 0) {
            return -1;
        }
        // The bitrate used is the audio bitrate plus the video bitrate; a null result counts as 0.
        Long bufferedSize = engineContext.execCommand(PlayerCommand.DefaultValueCommand.AudioBitrateCommand.INSTANCE);
        Long loadSize = engineContext.execCommand(PlayerCommand.DefaultValueCommand.VideoBitrateCommand.INSTANCE);
        long completeSize = 0;
        if (bufferedSize != null) {
            completeSize += bufferedSize;
        }
        if (loadSize != null) {
            completeSize += loadSize;
        }
        double bitrate = completeSize;
        if (bitrate <= 0) {
            return -1;
        }
        int index = SessionManager.getInstance().getCountInWindow(loadControlConfig.slidingWindow);
        // Bandwidth is discounted exponentially by the session count in the sliding window. With
        // factor 0.1 and index 5 it is multiplied by e^-0.5 ≈ 0.61.
        double discountedBandwidth = bandwidth * Math.exp(-loadControlConfig.bandwidthFactor * index);
        // Before earlyStallTime of playback the bitrate is scaled by base + coff*e^(1 -
        // earlyStallTime/1000). The scale depends only on config, not on the current time.
        double restoredBitrate = engineContext.getEngine().getCurrentPlaybackTime() > loadControlConfig.earlyStallTime ? bitrate : bitrate * (loadControlConfig.bitrateFactorBase + loadControlConfig.bitrateFactorCoff * Math.exp(1.0 - (loadControlConfig.earlyStallTime * 1.0 / 1000)));
        Log.d(TAG, "[play-buffer][SEAL] bandwidth = " + bandwidth + ", discountedBandwidth = " + discountedBandwidth + ", bitrate = " + completeSize + ", restoredBitrate = " + restoredBitrate);
        double balanceFactor;
        int startExprType = loadControlConfig.startExprType;
        int waterLevel = 0;
        switch (startExprType) {
            case 1:
                // Blend of two estimates weighted by sealBalance. With earlyStallTime 1000,
                // bandwidth/bitrate 0.5, buffered 200, sealCostTimeMax 2000 and balance 0.5:
                // balance 500 and share 1200 give 250 + 600 = 850.
                if (bufferedDurationMs <= loadControlConfig.earlyStallTime) {
                    balanceFactor = (1.0 - discountedBandwidth / restoredBitrate) * loadControlConfig.earlyStallTime;
                    double shareFactor = bufferedDurationMs + loadControlConfig.sealCostTimeMax * discountedBandwidth / restoredBitrate;
                    waterLevel = (int) (balanceFactor * loadControlConfig.sealBalance + shareFactor * (1 - loadControlConfig.sealBalance));
                } else {
                    waterLevel = loadControlConfig.sealMin;
                }
                break;
            case 2:
                double f = bufferedDurationMs * 1.0;
                double shareFactor = (loadControlConfig.earlyStallTime - f) * 1.0 / (loadControlConfig.earlyStallTime + loadControlConfig.sealCostTimeMax);
                double balancePart = (loadControlConfig.earlyStallTime * (1.0 - shareFactor));
                double sharePart = (discountedBandwidth / restoredBitrate - shareFactor) * ((1 - loadControlConfig.sealBalance) * loadControlConfig.sealCostTimeMax - loadControlConfig.sealBalance * loadControlConfig.earlyStallTime);
                // Sigmoid-shaped curve that equals balancePart when sharePart is 0 and approaches
                // sealMin as sharePart falls and sealMax as it rises, provided balancePart lies
                // between them.
                if (bufferedDurationMs < loadControlConfig.earlyStallTime) {
                    if (sharePart <= 0) {
                        waterLevel = loadControlConfig.sealMin + (int) (2 * (balancePart - loadControlConfig.sealMin) / (1 + Math.exp(-2 * sharePart / (balancePart - loadControlConfig.sealMin))));
                    } else {
                        waterLevel = loadControlConfig.sealMax - (int) (2 * (loadControlConfig.sealMax - balancePart) / (1 + Math.exp(2 * sharePart / (loadControlConfig.sealMax - balancePart))));
                    }
                } else {
                    waterLevel = loadControlConfig.sealMin;
                }
                break;
        }
        // The clamp also turns an unmatched type (waterLevel still 0) into sealMin.
        waterLevel = Math.max(waterLevel, loadControlConfig.sealMin);
        waterLevel = Math.min(waterLevel, loadControlConfig.sealMax);
        return waterLevel;
    }

    /**
     * Net-speed rule. During a stall it samples buffer growth per wall-clock ms between calls and
     * starts once enough fast samples have been seen. Outside a stall it uses a fixed or
     * duration-based threshold.
     */
    private boolean shouldStartPlaybackByNetSpeed(long bufferedDurationMs, float playbackSpeed, boolean rebuffering) {
        Log.d(TAG, this + " shouldStartPlaybackNetSpeed rebuffering " + rebuffering + " bufferedDurationMs " + bufferedDurationMs + " playbackSpeed " + playbackSpeed);

        // 优先走seek后结束起播时长策略
        if (hasSeek && loadControlConfig != null && loadControlConfig.enableAdjustAfterSeek) {
            Log.d(TAG, this + " shouldStartPlaybackNetSpeed hasSeek " + hasSeek + " minBufferThresholdAfterSeek " + loadControlConfig.minBufferThresholdAfterSeek);
            return bufferedDurationMs >= loadControlConfig.minBufferThresholdAfterSeek;
        }

        if (rebuffering) {
            // A zero buffer after sampling has begun returns false without recording a sample,
            // which keeps the previous point as the baseline.
            if (bufferedDurationMs == 0 && firstBufferTime != -1) { // 已经有了记录, 使用上一轮speed逻辑
                Log.d(TAG, this + " shouldStartPlaybackNetSpeed " + "bufferedDurationMs = 0 && firstBufferTime != -1");
                return false;
            }
            long currTime = SystemClock.elapsedRealtime();
            if (firstBufferTime == -1 && firstBufferedDurationMs == -1) { // 第一次进入记录初始值
                firstBufferTime = currTime;
                firstBufferedDurationMs = bufferedDurationMs;
            }
            // A sample needs a previous point and a buffer that has not shrunk; otherwise only the
            // current point is recorded below.
            if (lastBufferedDurationMs != -1 && lastBufferTime != -1 && bufferedDurationMs >= lastBufferedDurationMs) { // 非第一次rebuffering, 计算从上次start_buffer到现在的速度变化情况
                // Both speeds are in ms of media per ms of wall time. Going from 400 to 1000 ms
                // over 300 ms gives 2.0, which passes a threshold of 1.0*1.5.
                latestBufferSpeed = (bufferedDurationMs - lastBufferedDurationMs) * 1.0 / (currTime - lastBufferTime);
                averageBufferSpeed = (bufferedDurationMs - firstBufferedDurationMs) * 1.0 / (currTime - firstBufferTime);
                double comparedSpeed = latestBufferSpeed;
                double thresholdSpeed = playbackSpeed * loadControlConfig.speedThreshold;
                if (loadControlConfig != null && loadControlConfig.enableStrategyOld() && loadControlConfig.enableLatestSpeedParam && comparedSpeed > thresholdSpeed) { // 网络速度大于阈值，判断网络速度的累加值是否大于设置的次数
                    // The counter is cumulative within a stall; a slow sample does not lower it.
                    speedFilterCount++;
                }
                Log.d(TAG, this + " shouldStartPlaybackNetSpeed latest bufferSpeed " + latestBufferSpeed + "average bufferSpeed " + averageBufferSpeed + " threshold " + thresholdSpeed + " speedFilterCnt " + speedFilterCount);
            }

            Log.d(TAG, this + " shouldStartPlaybackNetSpeed speedFilterCnt " + speedFilterCount);
            // The count must exceed latestSpeedFilterCnt strictly, so with 2 configured, a third
            // fast sample is needed.
            boolean playbackCondition = loadControlConfig != null && speedFilterCount > loadControlConfig.latestSpeedFilterCnt;
            if (playbackCondition && loadControlConfig.enableMinBufferThreshold) { // 若网速达到阈值, 同时启用最低时长限制
                double threshold = getMinBufferThreshold();
                Log.d(TAG, this + " shouldStartPlaybackNetSpeed rebuffering loadControlConfig.minBufferThreshold " + threshold + " mVideoDuration " + videoDuration + " bufferedDurationMs " + bufferedDurationMs);
                playbackCondition = (bufferedDurationMs >= threshold);
            }

            if (playbackCondition) { // 可以进行起播
                Log.d(TAG, this + " shouldStartPlaybackNetSpeed start playback " + "speedCondition " + true);
                // 重新初始化
                averageBufferSpeed = -1;
                firstBufferedDurationMs = -1;
                firstBufferTime = -1;
                latestBufferSpeed = -1;
                lastBufferedDurationMs = -1;
                lastBufferTime = -1;
                speedFilterCount = 0;
                return true;
            } else { // 更新last_buffer_start时间为当前时间
                // The current point becomes the baseline for the next sample's latest speed.
                lastBufferedDurationMs = bufferedDurationMs;
                lastBufferTime = currTime;
                Log.d(TAG, this + " shouldStartPlaybackNetSpeed start playback " + "speedCondition " + false);
                return false;
            }
        } else { // 非rebuffering时不需要判断网速条件
            if (loadControlConfig != null && loadControlConfig.enableAdjustWhenNotRebuffering) {
                double threshold = getMinBufferThreshold();
                Log.d(TAG, this + " shouldStartPlaybackNetSpeed not rebuffering loadControlConfig.minBufferThreshold " + threshold + " mVideoDuration " + videoDuration + " bufferedDurationMs " + bufferedDurationMs);
                return (bufferedDurationMs >= threshold);
            } else {
                Log.d(TAG, this + " shouldStartPlaybackNetSpeed preloaded " + preloaded + " InteractionBlockWhenPreloaded " + interactionBlockDurationPreloaded + " InteractionBlockWhenNonPreloaded " + interactionBlockDurationNonPreloaded);
                // Uses >=, while checkBufferingState starts only when the buffer is strictly above
                // the same durations.
                return bufferedDurationMs >= (preloaded ? interactionBlockDurationPreloaded : interactionBlockDurationNonPreloaded);
            }
        }
    }

    /**
     * Threshold in ms from video length in seconds: (D - 1/(A*s^B + C))*1000. With A=B=C=1, D=2
     * and a 9000 ms video: 2 - 1/10 = 1.9, giving 1900 ms.
     */
    private double getMinBufferThreshold() {
        if (loadControlConfig != null) {
            return (-1 / (loadControlConfig.videoDurationParamA * Math.pow(videoDuration / 1000.0, loadControlConfig.videoDurationParamB) + loadControlConfig.videoDurationParamC) + loadControlConfig.videoDurationParamD) * 1000; // 视频时长
        } else {
            return interactionBlockDurationNonPreloaded; // 最小时长固定值
        }
    }

    /**
     * Rebuffering uses the RMB level and the first play uses the preload level; a -1 from either
     * hands the decision to checkBufferingState.
     */
    private boolean shouldStartPlaybackSeal(long bufferedDurationMs, float playbackSpeed, boolean rebuffering) {
        boolean shouldPlay = false;
        int durVal;
        if (rebuffering) {
            durVal = getRmbWaterLevel();// 缓冲策略1：开始缓冲时候
        } else {
            durVal = getPreloadWaterLevel(bufferedDurationMs, playbackSpeed);// 缓冲策略2：边播边下载
        }
        if (durVal != -1) {
            shouldPlay = bufferedDurationMs > durVal;
        } else {
            shouldPlay = checkBufferingState(bufferedDurationMs, playbackSpeed, rebuffering); // 到达原来逻辑
        }
        return shouldPlay;

    }

    /**
     * 动态阈值更新
     */
    private void updateWaterMark() {
        // Threshold grows by step*factor per interaction stall, capped by the preload-dependent
        // maximum. With step 100, factor 9 and one stall: 100+900 = 1000.
        int max = preloaded ? interactionBlockDurationPreloaded : interactionBlockDurationNonPreloaded;
        long threshold = (long) Math.min(interactionBlockStep + interactionBlockCount * netBlockIncFactor * interactionBlockStep, max);
        // When the queue already holds waterMarkWindowSize entries, the oldest is dropped before
        // adding.
        if (waterMarkQueue.size() == waterMarkWindowSize) {
            waterMarkQueue.remove();
        }
        waterMarkQueue.add(threshold);

        long sum = 0;
        for (Long val : waterMarkQueue) {
            sum += val;
        }
        // Integer mean of the window, capped again. For [200, 1000] this is 1200/2 = 600.
        waterMark = Math.min((sum / waterMarkQueue.size()), max);
    }

    /**
     * Rebuffering level from rmbParam, or -1 when there are no params or blockExprType is not 1 or
     * 2.
     */
    private int getRmbWaterLevel() {
        if (loadControlConfig.rmbParam == null) {
            return -1;
        }
        int index = SessionManager.getInstance().getCountInWindow(loadControlConfig.slidingWindow);
        int res = -1;
        int type = loadControlConfig.blockExprType;
        switch (type) {
            case 1:
                res = (int) (loadControlConfig.rmbParam.a * (1 + loadControlConfig.rmbParam.c * Math.log1p(index)));
                res = Math.min(res, loadControlConfig.rmbParam.b);
                break;
            case 2:
                // Oscillates between a and b with a period of 1/c sessions. With c=0.25 and index
                // 2, cos(π) = -1, which gives exactly b.
                res = loadControlConfig.rmbParam.a + (int) ((1.0 - Math.cos(2 * Math.PI * loadControlConfig.rmbParam.c * index)) * (loadControlConfig.rmbParam.b - loadControlConfig.rmbParam.a) / 2);
        }
        return res;
    }

    public void setPreloaded() {
        preloaded = true;
    }

    public void setNetBlockIncFactor(float netBlockIncFactor) {
        this.netBlockIncFactor = netBlockIncFactor;
    }

    public void setWaterMarkExp(int waterMarkExp) {
        // Every value other than 1 selects the linear mark growth.
        if (waterMarkExp == 1) {
            this.waterMarkExp = 1;
        } else {
            this.waterMarkExp = 0;
        }
    }

    public void setPlayer(EngineContext playerRef) {
        // The reference is replaced each call; an earlier context is no longer consulted.
        this.playerRef = new WeakReference<>(playerRef);
    }


    public void setWaterMarkQueue(Queue<Long> val) {
        // reset() installs a new empty queue, so a queue set here lasts only until the next reset.
        waterMarkQueue = val;
    }

    @Override
    protected int onCodecStackSelected(int codecStackType) {
        // Types 1 and 2 return their configured values; every other type gets 0.
        int codecSelected = 0;
        switch (codecStackType) {
            case 1:
                codecSelected = codecStackOne;
                break;
            case 2:
                codecSelected = codecStackTwo;
                break;
        }
        return codecSelected;
    }

    @Override
    protected int onFilterStackSelected(int filterStackType) {
        // Only filter type 2 has a configured value; all others return 0.
        int filterSelected = 0;
        switch (filterStackType) {
            case 2:
                filterSelected = filterStackTwo;
                break;
        }
        return filterSelected;
    }

    public void setTrackSelectable(boolean trackSelectable) {
        this.trackSelectable = trackSelectable;
    }

    @Override
    protected int onTrackSelected(int trackType) {
        int trackSelected = 0;
        // One value serves every track type, and only while selection is enabled.
        if (trackSelectable) {
            trackSelected = trackSelectedValue;
        }
        return trackSelected;
    }

    @Override
    protected boolean shouldStartPlayback(long bufferedDurationMs, float playbackSpeed, boolean rebuffering) {
        boolean shouldPlayback = false;

        // With the config missing or disabled, only the fallback rule runs.
        if (loadControlConfig != null && loadControlConfig.enable) {
            // 三种起播策略分流：
            // 根据网络速度动态调整策略
            // SEAL模型调整策略
            // 原来起播策略（按照固定值和固定增量在动态调整）
            if (loadControlConfig.enableStrategyOld()) {
                shouldPlayback = shouldStartPlaybackByNetSpeed(bufferedDurationMs, playbackSpeed, rebuffering);
            } else if (loadControlConfig.enableStrategySeal()) {
                shouldPlayback = shouldStartPlaybackSeal(bufferedDurationMs, playbackSpeed, rebuffering);
            } else {
                shouldPlayback = checkBufferingState(bufferedDurationMs, playbackSpeed, rebuffering);
            }
        } else {
            shouldPlayback = checkBufferingState(bufferedDurationMs, playbackSpeed, rebuffering);
        }

        return shouldPlayback;
    }


    /**
     * Clears per-playback state: counters, flags, the mark, the window, speed samples, track
     * choice and the seek flag. Configured durations, factors, codec and filter values, beSeeking
     * and videoDuration are kept.
     */
    public void reset() {
        netBlockCount = 0;
        preloaded = false;
        netBuffering = false;
        interactionBuffering = false;
        waterMark = -1;
        trackSelectedValue = 0;
        trackSelectable = false;
        interactionBlockCount = 0;
        waterMarkQueue = new LinkedList<>();
        averageBufferSpeed = -1;
        firstBufferedDurationMs = -1;
        firstBufferTime = -1;
        latestBufferSpeed = -1;
        lastBufferedDurationMs = -1;
        lastBufferTime = -1;
        speedFilterCount = 0;
        hasSeek = false;
    }

    public void setInteractionBlockDurationSeeking(int interactionBlockDurationSeeking) {
        this.interactionBlockDurationSeeking = interactionBlockDurationSeeking;
    }

    /**
     * While true and enableAdjustAfterSeek is on, the net-speed rule only compares the buffer with
     * minBufferThresholdAfterSeek.
     */
    public void setHasSeek(boolean hasSeek) {
        this.hasSeek = hasSeek;
        Log.d(TAG, "setHasSeek " + hasSeek);
    }

    public void setInteractionBlockDurationPreloaded(int interactionBlockDurationPreloaded) {
        this.interactionBlockDurationPreloaded = interactionBlockDurationPreloaded;
    }

    /**
     * Affects only the non-dynamic fallback threshold, and only when a seeking duration other than
     * -1 is set.
     */
    public void setBeSeeking(boolean beSeeking) {
        this.beSeeking = beSeeking;
        Log.d(TAG, "beSeeking " + beSeeking);
    }

    public void setInteractionBlockDurationNonPreloaded(int interactionBlockDurationNonPreloaded) {
        this.interactionBlockDurationNonPreloaded = interactionBlockDurationNonPreloaded;
    }

    public void setNetBlockDurationMax(int netBlockDuration) {
        this.netBlockDurationMax = netBlockDuration;
    }

    public void setNetBlockDurationInitial(int netBlockDurationInitial) {
        this.netBlockDurationInitial = netBlockDurationInitial;
    }

    public void setTrackSelectedValue(int trackSelectedValue) {
        this.trackSelectedValue = trackSelectedValue;
    }

    public void setCodecStackOne(int codecStackOne) {
        this.codecStackOne = codecStackOne;
    }

    public void setCodecStackTwo(int codecStackTwo) {
        this.codecStackTwo = codecStackTwo;
    }

    public void setFilterStackTwo(int filterStackTwo) {
        this.filterStackTwo = filterStackTwo;
    }

    public void setInteractionBlockStep(int interactionBlockStep) {
        this.interactionBlockStep = interactionBlockStep;
    }

    public void setWaterMarkWindowSize(int waterMarkWindowSize) {
        this.waterMarkWindowSize = waterMarkWindowSize;
    }

    /**
     * getMinBufferThreshold divides this by 1000 to get seconds.
     */
    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
