// Stand-in for the WsChannel SDK's connection event (obfuscated a_2; outside code, no registry serves
// it): the listeners hand it on and read none of its members.
package com.bytedance.common.wschannel.event;

public class a_2 {
}
