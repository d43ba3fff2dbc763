// Stand-in for the video engine's network quality callback (com.ss.ttvideoengine.info.networkRTTLevelListener;
// served by no registry): the round trip time and level the host measures.
package com.ss.ttvideoengine.info;

public interface networkRTTLevelListener {
    int getNetworkRTTMs();

    int onNetworkLog();
}
