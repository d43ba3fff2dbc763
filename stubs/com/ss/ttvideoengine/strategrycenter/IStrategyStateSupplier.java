// Stand-in for the video engine's strategy center state supplier (com.ss.ttvideoengine.strategrycenter;
// served by no registry): what the host tells the engine's preload strategy.
package com.ss.ttvideoengine.strategrycenter;

import java.util.Map;

public interface IStrategyStateSupplier {
    double getNetworkSpeed();

    Map<String, Object> mediaInfo(String mediaId);

    Map<String, Integer> selectBitrate(String mediaId, int scene);
}
