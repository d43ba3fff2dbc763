// Stand-in for the video engine's event log of a play (com.ss.ttvideoengine.log; served by no registry): the trace id
// its reports go under.
package com.ss.ttvideoengine.log;

public interface IVideoEventLogger {
    String getTraceID();
}
