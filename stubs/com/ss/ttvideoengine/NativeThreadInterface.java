// Stand-in for the video engine's native thread hook (com.ss.ttvideoengine.NativeThreadInterface;
// the native engine is served by no registry): what the host tells the engine of its threads.
package com.ss.ttvideoengine;

import java.util.List;

public interface NativeThreadInterface {
    void carethreadList(List<Integer> careList);

    int getPowerMode();

    float getProcessCpuUsage();

    int getThermalStatus();

    float getThreadCpuUsage(int tid);

    void onLowPowerModeChanged(int mode);

    void onTempStatusChanged(int status);
}
