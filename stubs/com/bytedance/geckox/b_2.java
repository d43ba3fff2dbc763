// Stand-in for the gecko offline-package SDK's client of one access key; no registry serves it. Holds its root dir.
package com.bytedance.geckox;

public class b_2 {
    private final String accessKey;
    private final String rootDir;

    public b_2(String accessKey, String rootDir) {
        this.accessKey = accessKey;
        this.rootDir = rootDir;
    }

    public String a() {
        return accessKey;
    }

    public String b() {
        return rootDir;
    }
}
