// Stand-in for the gecko offline-package SDK's update listener; no registry serves it.
package com.bytedance.geckox.d;

import android.util.Pair;
import com.bytedance.geckox.model.UpdatePackage;
import java.util.List;
import java.util.Map;

public abstract class a_2 {
    /** The check failed: the channels' local versions and the error. */
    public abstract void a(Map<String, List<Pair<String, Long>>> channelVersions, Throwable error);

    /** The check answered: the channels' local versions and the packages to update, by access key. */
    public abstract void a(Map<String, List<Pair<String, Long>>> channelVersions, Map<String, List<UpdatePackage>> updatePackages);
}
