package com.bytedance.push.interfaze;

import com.bytedance.common.event.api.EventListener;

//事件回调
public interface PushEventCallback extends EventListener {
}
