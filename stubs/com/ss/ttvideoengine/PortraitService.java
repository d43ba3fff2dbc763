// Stand-in for the video engine's device portrait hook (served by no registry): what the host knows
// of the device, which the engine's bitrate selection may weigh (getSelectPortraitNeed).
package com.ss.ttvideoengine;

import java.util.Map;

public interface PortraitService {
    Map<String, Object> getPortraits();
}
