// Stand-in for the common utility library's task submitter under its obfuscated name (outside code, no registry
// serves it): a(task) runs the task on the shared worker pool (a_2).
package com.bytedance.common.utility.a;

public final class c_2 {
    private c_2() {
    }

    public static void a(Runnable task) {
        a_2.a().execute(task);
    }
}
