// Stand-in for the video engine's seek callback (com.ss.ttvideoengine.SeekCompletionListener;
// served by no registry).
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
