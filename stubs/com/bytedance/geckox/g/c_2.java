// Stand-in for the gecko offline-package SDK's logger interface; no registry serves it. The host hands in its own.
package com.bytedance.geckox.g;

public interface c_2 {
    void a(String tag, String msg);

    void a(String tag, String msg, Throwable thr);

    void a(String tag, Object... msg);

    void b(String tag, String msg, Throwable thr);
}
