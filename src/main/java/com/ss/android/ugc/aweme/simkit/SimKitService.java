package com.ss.android.ugc.aweme.simkit;

import android.content.Context;

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;

import com.ss.android.ugc.aweme.simkit.api.PlaybackStarter;
import com.ss.android.ugc.aweme.simkit.api.PlayerController;
import com.ss.android.ugc.aweme.simkit.api.PlayerFactory;
import com.ss.android.ugc.aweme.simkit.api.PreloadManager;
import com.ss.android.ugc.aweme.simkit.impl.bitrateselector.DashBitrateSelector;
import com.ss.android.ugc.aweme.simkit.impl.bitrateselector.VideoBitrateSelectorProvider;
import com.ss.android.ugc.aweme.simkit.impl.factory.SimPlayerFactory;
import com.ss.android.ugc.aweme.simkit.impl.player.PlayerControllerImpl;
import com.ss.android.ugc.aweme.simkit.impl.preload2.SimPreloadManager;
import com.ss.android.ugc.aweme.simkit.impl.sharpen.SharpenStrategy;
import com.ss.android.ugc.aweme.simkit.config.speed.SpeedCalculatorConfig;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculator;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedPredictorService;
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedCalculatorHolder;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;
import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;
import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.videoview.urlselector.VideoSourceHook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The kit's entry, found by SimKitService2.getService() by its class name. init hands the host's
 * config to SimApiCommon; players and the preload manager come from here.
 */
public class SimKitService implements SimKitService2 {
    /** The TT engine, when the host's config names none. */
    static final int PLAYER_TYPE_TT = 2;

    /** The kit's entry, as the kit's own classes reach it. */
    public static SimKitEntry getInstance() {
        return SimKitEntry.getInstance();
    }

    private volatile ISimKitConfig config;
    /** Selects a video's bitrate on the config the kit was set up with (its dimension filter is read when made). */
    private volatile DashBitrateSelector bitrateSelector;
    /** Resolves a video's source to the encoding that the kit's bitrate selection picks among its tracks. */
    private final VideoSourceHook urlSelector = new VideoSourceHook() {
        @Override
        public BitRateItem resolveSource(MediaModel2 mediaModel, boolean isTcSrEnable, int chooseRatio) {
            return bitrateSelector.selectBitrateForSource(mediaModel, isTcSrEnable, chooseRatio);
        }
    };
    /** Hands out the bitrate selector of the rate settings and the chosen quality (none without rate settings). */
    private volatile VideoBitrateSelectorProvider selectorProvider;
    /** The play listeners of the kit's strategies (SR, sharpen), told by the kit's controllers of each play's end. */
    private final List<OnUIPlayListener> uiPlayListeners = new CopyOnWriteArrayList<>();
    /** The kit's player factory, made at init (it reads the config's bitrate config when made). */
    private volatile PlayerFactory playerFactory = new PlayerFactory() {
    };

    @Override
    public void init(Context context, ISimKitConfig config) {
        this.config = config;
        if (SpeedCalculatorHolder.getCalculator() == null) {
            // the kit's network speed calculator (the on-device one), which the bitrate selection reads
            ISpeedCalculator calculator = ISpeedPredictorService.create(1).build();
            calculator.configure(new SpeedCalculatorConfig());
            SpeedCalculatorHolder.setCalculator(calculator);
        }
        this.bitrateSelector = new DashBitrateSelector();
        this.selectorProvider = new VideoBitrateSelectorProvider();
        this.playerFactory = new SimPlayerFactory();
        IAppConfig appConfig = config.getAppConfig();
        SimApiCommon.init(context, appConfig, config.getLogger(), config.getEvent(), config.getMonitor(),
                config.getCommonConfig(), config.getRadarTransmitter(), config.getFeedbackController(),
                appConfig != null && appConfig.isDebug());
    }

    @Override
    public ISimKitConfig getConfig() {
        return config;
    }

    @Override
    public VideoSourceHook getUrlSelector() {
        return urlSelector;
    }

    @Override
    public ISpeedCalculator getSpeedCalculator() {
        return SpeedCalculatorHolder.getCalculator();
    }

    @Override
    public PlayerController getPlayerController() {
        return new PlayerControllerImpl(uiPlayListeners);
    }

    @Override
    public void setUIPlayListener(OnUIPlayListener listener) {
        if (listener != null) {
            uiPlayListeners.add(listener);
        }
    }

    @Override
    public PreloadManager getPreloadManager() {
        return SimPreloadManager.getInstance();
    }

    @Override
    public int getPlayerType() {
        ISimKitConfig current = config;
        PlayerGlobalConfig global = current == null ? null : current.getPlayerGlobalConfig();
        return global == null ? PLAYER_TYPE_TT : global.getPlayerEngine();
    }

    @Override
    public BitrateSelector getTracker() {
        return selectorProvider.selectBitrateSelector(null);
    }

    /** The kit's own sharpen strategy (the host's common config hands on to it, so it asks the config for none). */
    @Override
    public PlaybackStarter getPlaybackStarter() {
        return SharpenStrategy.getInstance();
    }

    /**
     * The kit's player factory, which the host's common config hands on to (so it asks the config for none): the
     * super-resolution strategy where the config's bitrate config allows it, else none, so the bitrate selection
     * makes its own player.
     */
    @Override
    public PlayerFactory getPlayerFactory() {
        return playerFactory;
    }
}
