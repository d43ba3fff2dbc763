// Stand-in for the gecko offline-package SDK's update-check request; no registry serves it.
package com.bytedance.geckox.model;

public class CheckRequestBodyModel {
    /** A channel whose package the check asks about. */
    public static class TargetChannel {
        public final String channelName;

        public TargetChannel(String channelName) {
            this.channelName = channelName;
        }
    }
}
