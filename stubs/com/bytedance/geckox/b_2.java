// Stand-in for the gecko offline-package SDK's client of one access key; no registry serves it. Holds its root dir.
package com.bytedance.geckox;

import com.bytedance.geckox.d.a_2;
import com.bytedance.geckox.model.CheckRequestBodyModel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * Checks the channels for new packages. No update server is here (the SDK's download and
     * update are not rebuilt), so the listener hears that the check failed.
     */
    public void a(Map<String, List<CheckRequestBodyModel.TargetChannel>> channels, a_2 listener) {
        listener.a(new HashMap<>(), new IllegalStateException("no gecko update server"));
    }
}
