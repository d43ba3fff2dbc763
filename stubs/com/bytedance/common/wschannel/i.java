// Stand-in for the WsChannel SDK's open channel (obfuscated i; outside code, no registry serves it): a(config)
// reconnects it with a new configuration.
package com.bytedance.common.wschannel;

public interface i {
    void a(a_2 config);
}
