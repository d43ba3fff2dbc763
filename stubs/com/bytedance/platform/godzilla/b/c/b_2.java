// Stand-in for one of the Godzilla crash-guard SDK's plugins, which the first commit names only as com.bytedance.platform.godzilla.b.c.b_2: nothing says
// what it guards against, so it takes no crash (every uncaught exception goes on to the next plugin).
package com.bytedance.platform.godzilla.b.c;

import com.bytedance.platform.godzilla.plugin.CrashPlugin;

public class b_2 extends CrashPlugin {

    @Override
    public String getName() {
        return "com.bytedance.platform.godzilla.b.c.b_2";
    }

    @Override
    public boolean consumeUncaughtException(Thread thread, Throwable ex) {
        return false;
    }
}
