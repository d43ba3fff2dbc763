// Stand-in for the gecko offline-package SDK's settings listener; no registry serves it.
package com.bytedance.geckox.settings.a;

import com.bytedance.geckox.settings.model.GlobalConfigSettings;

public abstract class b_2 {
    /** The settings arrived. */
    public void a(GlobalConfigSettings settings) {
    }

    /** The settings could not be had. */
    public void a() {
    }
}
