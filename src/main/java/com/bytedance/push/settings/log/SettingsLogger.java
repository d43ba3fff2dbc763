/*
 * Routes settings log messages to a delegate logger when it is not null, prefixing each with the
 * "SettingsManager" tag, and otherwise to Android's Log. One shared instance is exposed through
 * getInstance. Without a delegate, errors go through errorWithHook, which sends the message to
 * ButterflyLogger under the name plus "->hook" and then to Log.e.
 */
package com.bytedance.push.settings.log;

import android.util.Log;
import com.bytedance.flow.butterfly.m.ButterflyLogger;

public class SettingsLogger implements Logger2 {

    private static final SettingsLogger instance = new SettingsLogger();

    private final String tag = "SettingsManager";

    public static SettingsLogger getInstance(){
        return instance;
    }

    private Logger2 delegate;

    /**
     * Returns Log.e's result, the number of bytes written.
     */
    public static int errorWithHook(String name, String msg){
        ButterflyLogger.INSTANCE.error(name + "->hook", msg);
        return Log.e(name,msg);
    }

    @Override
    public void info(String detail) {
        if (delegate != null) {
            // Like the other overloads, this passes detail to the delegate with the tag
            // prefix.
            delegate.info(tag + "-->" + detail);
        } else {
            Log.d(tag, detail);
        }
    }

    @Override
    public void info(String title, String detail) {
        if (delegate != null) {
            delegate.info(tag + "-->" + title, detail);
        } else {
            // The title joins the tag, so Log sees a tag such as "SettingsManager-->title".
            Log.d(tag + "-->" + title, detail);
        }
    }

    @Override
    public void error(String detail) {
        if (delegate != null) {
            delegate.error(tag + "-->" + detail);
        } else {
            errorWithHook(tag,detail);
        }
    }

    @Override
    public void error(String title, String detail) {
        if (delegate != null) {
            delegate.error(tag + "-->" + title, detail);
        } else {
            // Here the hook name becomes "SettingsManager-->title->hook".
            errorWithHook(tag + "-->" + title, detail);
        }
    }

}
