// Stand-in for the video-editing SDK's recorder context; no registry serves it.
package com.ss.android.vesdk.entities;

import android.content.Context;

import com.ss.android.ttve.nativePort.TEBundle;

/** What a recorder starts with: its work folder, the context and its frame timeout in ms. */
public class VERecorderContext {
    public String workDir;
    public Context context;
    public int timeoutMs;

    /** The context as the native recorder takes it. */
    public TEBundle toBundle() {
        TEBundle bundle = TEBundle.obtain();
        bundle.setString("workDir", workDir);
        bundle.setInt("timeoutMs", timeoutMs);
        return bundle;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final VERecorderContext recorderContext = new VERecorderContext();

        public Builder a(String workDir) { recorderContext.workDir = workDir; return this; }

        public Builder a(Context context) { recorderContext.context = context; return this; }

        public Builder a(int timeoutMs) { recorderContext.timeoutMs = timeoutMs; return this; }

        public VERecorderContext a() { return recorderContext; }
    }
}
