package com.bytedance.applog.core;

/**
 * Who uses the app, as applog knows it: the signed-in user's id, and the odin (anonymous) id with its type.
 */
public class UserInfo {
    public volatile long userId;
    public volatile long odinId;
    /** 0: the odin id is the user's own. */
    public volatile int odinType;
}
