package com.ss.android.message.log;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.push.utils.Logger;

/**
 * The message SDK's event log: events and their extras go to the push log.
 */
public class CommandHandler {

    public static void onEvent(Context context, String eventName, Bundle extras) {
        Logger.i("MessageEvent", eventName + (extras == null ? "" : " " + extras));
    }
}
