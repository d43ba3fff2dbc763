/*
 * A lazily built singleton PlayerFactory that passes all work to a SuperResolutionStrategy when
 * the bitrate config allows it. The delegate is chosen once, in the constructor, from the ratio in
 * the SimKitEntry common bitrate config. Without a delegate, createPlayerParams returns empty
 * PlayerParams and createPlayer returns null.
 */
package com.ss.android.ugc.aweme.simkit.impl.factory;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.simkit.api.PlayerFactory;
import com.ss.android.ugc.aweme.simkit.api.PlayerParams;
import com.ss.android.ugc.aweme.simkit.model.config.BitrateConfig;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;

import java.util.List;

public class SimPlayerFactory implements PlayerFactory {
    private PlayerFactory delegate;

    /**
     * The config is read only here, so later changes to the ratio do not affect the singleton. A
     * ratio of 0.8 or exactly 1.0 installs the delegate; 1.5 or a null config leaves it null.
     */
    public SimPlayerFactory() {
        MethodCollector.i(40155);
        BitrateConfig config = SimKitEntry.getInstance().getConfig().getCommonConfig().getBitrateConfig();
        if (config != null && config.getRatio() <= 1.0F) {
            delegate = new SuperResolutionStrategy();
        }
        MethodCollector.o(40155);
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * runs once, so only one factory is constructed even when first calls come at the same time,
     * with no locks.
     */
    private static class InstanceHolder {
        private static final PlayerFactory INSTANCE = new SimPlayerFactory();
    }

    public static PlayerFactory getInstance() {
        MethodCollector.i(40060);
        PlayerFactory instance = InstanceHolder.INSTANCE;
        MethodCollector.o(40060);
        return instance;
    }

    @Override
    public PlayerParams createPlayerParams(String videoPath, MediaModel2 model, boolean reuse, long lastPosition, int threadCount, String proxy, float maxCacheSize, int tokenTask, int bizType, int sceneType, int playMode) {
        MethodCollector.i(40230);
        // The field is read once into a local, so the null check and the call see the same value.
        PlayerFactory factory = delegate;
        PlayerParams params = factory == null ? new PlayerParams() : factory.createPlayerParams(videoPath, model, reuse, lastPosition, threadCount, proxy, maxCacheSize, tokenTask, bizType, sceneType, playMode);
        MethodCollector.o(40230);
        return params;
    }

    @Override
    public VideoPlayer createPlayer(MediaModel2 model, List<MediaTrack> list, IVideoModel2 iVideoModel2, int type, boolean async, PlayerCreator playerCreator) {
        MethodCollector.i(40313);
        PlayerFactory factory = delegate;
        VideoPlayer player = factory == null ? null : factory.createPlayer(model, list, iVideoModel2, type, async, playerCreator);
        MethodCollector.o(40313);
        return player;
    }
}
