// Stand-in for the WsChannel SDK's channel listener (obfuscated d_2; outside code, no registry serves
// it): a channel hands it its connection events and the messages it receives.
package com.bytedance.common.wschannel.app;

import com.bytedance.common.wschannel.event.a_2;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import org.json.JSONObject;

public interface d_2 {
    void a(a_2 event, JSONObject json);

    void a(WsChannelMsg msg);
}
