package com.bytedance.bdinstall;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app that registers: its app id (aid), key, channel and the listener of its install events;
 * its registration state lives in its own preferences ("bdinstall_AID").
 */
public class AppInfo {
    private final Context context;
    private final long aid;
    private final String appKey;
    private final String channel;
    private final EventListener eventListener;
    private final boolean oneKeyMigrateDetectEnabled;

    public AppInfo(Context context, long aid, String appKey, String channel, EventListener eventListener,
                   boolean oneKeyMigrateDetectEnabled) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.aid = aid;
        this.appKey = appKey;
        this.channel = channel;
        this.eventListener = eventListener;
        this.oneKeyMigrateDetectEnabled = oneKeyMigrateDetectEnabled;
    }

    public long getAid() {
        return aid;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public boolean isOneKeyMigrateDetectEnabled() {
        return oneKeyMigrateDetectEnabled;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("bdinstall_" + aid, Context.MODE_PRIVATE);
    }

    /** The device id this app was registered under, or null before its first registration. */
    public String getIdentity() {
        return getPreferences().getString("device_id", null);
    }

    /** Records which app (aid, key and channel) the saved registration belongs to. */
    public void saveTo(SharedPreferences.Editor editor) {
        editor.putLong("app_aid", aid);
        editor.putString("app_key", appKey);
        editor.putString("app_channel", channel);
    }
}
