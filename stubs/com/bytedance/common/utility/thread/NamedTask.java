// Stand-in for the common utility library's named task (outside code, no registry serves it): a Runnable with a
// name; runAsync() runs it on the shared worker pool (utility.a.a_2). Subclasses do their work in run().
package com.bytedance.common.utility.thread;

import com.bytedance.common.utility.a.a_2;

public class NamedTask implements Runnable {
    private final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void run() {
    }

    public void runAsync() {
        a_2.a().execute(this);
    }
}
