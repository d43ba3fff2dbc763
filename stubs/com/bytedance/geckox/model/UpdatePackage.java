// Stand-in for the gecko offline-package SDK's package to update; no registry serves it.
package com.bytedance.geckox.model;

public class UpdatePackage {
    public final String channel;
    public final long version;

    public UpdatePackage(String channel, long version) {
        this.channel = channel;
        this.version = version;
    }
}
