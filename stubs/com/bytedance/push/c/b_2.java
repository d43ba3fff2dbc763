// Stand-in for the push SDK's base configuration (com.bytedance.push.c.b_2; outside code, no registry serves it): the
// app parameters, the host of the push API and whether the SDK runs in the app's main process.
package com.bytedance.push.c;

public class b_2 {
    public final com.bytedance.push.a_2 params;
    public final String host;
    public final boolean mainProcess;

    public b_2(com.bytedance.push.a_2 params, String host, boolean mainProcess) {
        this.params = params;
        this.host = host;
        this.mainProcess = mainProcess;
    }
}
