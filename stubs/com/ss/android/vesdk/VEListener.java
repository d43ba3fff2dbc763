// Stand-in for the video-editing SDK's listener types; no registry serves it.
package com.ss.android.vesdk;

public final class VEListener {
    private VEListener() {
    }

    /** The camera's state listener: errors, infos and its opening. */
    public interface d {
        void a(int error);

        void a(int errorCode, int extra, String msg);

        void a(int what, String msg);

        void a();
    }
}
