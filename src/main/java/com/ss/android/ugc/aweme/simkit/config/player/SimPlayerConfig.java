/*
 * Builds player settings around the PlayerType given at construction, which is the class's only
 * state. getPlayerKind and getPlayerConfig each branch on whether that type is ExoPlayer.
 * selectMediaModel picks between a source's preferred and default model through
 * shouldUsePreferredModel. The remaining overrides return fixed values, new empty objects or null,
 * or do nothing.
 */
package com.ss.android.ugc.aweme.simkit.config.player;

import android.content.Context;
import android.util.SparseIntArray;

import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig;
import com.ss.android.ugc.aweme.simkit.config.builder.PlayerType;
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.playerkit.VideoCacheConfigService;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource;
import com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2;

import org.json.JSONObject;

public class SimPlayerConfig implements ISimPlayerConfig {
    /**
     * Set only by the one-argument constructor and stays null after the no-argument one. A null
     * type never equals ExoPlayer, so the non-Exo branches are taken.
     */
    private PlayerType playerType;

    public SimPlayerConfig() {
    }

    public SimPlayerConfig(PlayerType playerType) {
        this.playerType = playerType;
    }

    @Override
    public PlayerPreRenderConfig createPreRenderConfig(boolean isCache) {
        // A new default PlayerPreRenderConfig is made on every call, and isCache has no effect.
        return new PlayerPreRenderConfig();
    }

    @Override
    public boolean isModelBlocked(MediaModel2 mediaModel2) {
        return false;
    }

    @Override
    public boolean isModelPreferred(MediaModel2 mediaModel2) {
        return false;
    }

    @Override
    public int getPlayerKind() {
        // ExoPlayer gives 1, and any other type, null included, gives 0.
        return playerType == PlayerType.ExoPlayer ? 1 : 0;
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public void reportPlayInfo(Context context, String playUrl, JSONObject result) {
    }

    @Override
    public void onUrlRequestStart(String playUrl, long traceId, String sourceId, boolean isFile, int from) {
    }

    @Override
    public void onUrlRequestEnd(String playUrl, long traceId, String sourceId, boolean isFile, int from) {
    }

    @Override
    public void onPlayerTaskReport(String key, String playerSessionId, String playUrl, String playerTask) {

    }

    @Override
    public UrlSelector2 getUrlSelector() {
        // No selector is supplied, so callers must handle a null UrlSelector2.
        return null;
    }

    @Override
    public PlayerConfig getPlayerConfig(PlayerConfig.Type type, boolean isMusicScene, boolean preloadScene) {
        // A fresh PlayerConfig is built per call, so callers may change it without touching
        // others.
        PlayerConfig playerConfig = PlayerConfig.newInstance();
        // Integer player options keyed by option id
        SparseIntArray optionIntArray = new SparseIntArray();
        // Option 15 holds the reverse of getPlayerKind: 0 for ExoPlayer and 1 otherwise. Its
        // meaning is not shown here.
        optionIntArray.put(15, playerType == PlayerType.ExoPlayer ? 0 : 1);
        // Option 3 is set to the constant 1000 whatever the type or scene flags. isMusicScene and
        // preloadScene are not read.
        optionIntArray.put(3, 1000);
        playerConfig.setIntOptions(optionIntArray);
        playerConfig.setType(type);
        playerConfig.setCommonParams(SimApiCommon.getCommonParams());
        return playerConfig;
    }

    @Override
    public MediaModel2 selectMediaModel(PlayerSource playerSource, PlayerConfig.Type playerType) {
        // A null source returns null before shouldUsePreferredModel runs, since that method reads
        // the source without a null check.
        if (playerSource != null) {
            if (shouldUsePreferredModel(playerSource, playerType)) {
                return playerSource.getPreferredModel();
            } else {
                return playerSource.getDefaultModel();
            }
        }
        return null;
    }

    public boolean shouldUsePreferredModel(PlayerSource playerSource, PlayerConfig.Type playerType) {
        // Both checks must hold to use the preferred model. && stops after a false cleanUrlList,
        // so supportsTtPlayer is then not called. Public callers must pass a non-null source.
        return VideoCacheConfigService.cleanUrlList(playerSource.getPreferredModel()) &&
                VideoCacheConfigService.supportsTtPlayer(playerType);
    }
}
