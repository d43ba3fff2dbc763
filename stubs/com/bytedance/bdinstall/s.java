// Stand-in for the install SDK's url set (outside code under an obfuscated name, no registry serves it): the
// registration urls, whether they go over https, and whether they are the test environment's (BOE).
package com.bytedance.bdinstall;

public final class s {
    private final al urls;
    private final boolean https;
    private final boolean boe;

    public s(al urls, boolean https, boolean boe) {
        this.urls = urls;
        this.https = https;
        this.boe = boe;
    }

    public al getUrls() {
        return urls;
    }
}
