package com.bytedance.crash;

import java.util.List;
import java.util.Map;

/**
 * The app's identity that goes into the header of every crash record.
 */
public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();

    String getSessionId();

    long getUserId();

    Map<String, Integer> getPluginInfo();

    List<String> getPatchInfo();
}
