package com.bytedance.push.interfaze;

/** One of the push SDK's collaborators that PushServiceLocator hands out. */
public interface MessageHandler {
}
