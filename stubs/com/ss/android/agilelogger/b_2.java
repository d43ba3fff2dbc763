// Stand-in for the agile logger's log-cache callback (outside code, no registry serves it): the
// lines a host cached before ALog's init; ALog writes them at init and then tells the host.
package com.ss.android.agilelogger;

import java.util.Queue;

public interface b_2 {
    /** The cached lines, oldest first. */
    Queue<e> b();

    /** Called once the cached lines are written. */
    void c();
}
