// Stand-in for the push SDK's monitor (com.bytedance.push.monitor.a_2; outside code, no registry serves it): where the
// SDK reports its service events.
package com.bytedance.push.monitor;

import org.json.JSONObject;

public interface a_2 {
    void a(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);
}
