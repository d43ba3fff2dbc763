/*
 * Forwards a named event and its Bundle of extra values to CommandHandler.onEvent, and ignores any
 * Throwable so a reporting failure never reaches the caller.
 */
package com.bytedance.common.wschannel.events;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.message.log.CommandHandler;

public class EventSender {

    public static void send(Context context, String eventName, Bundle extraKVInfo) {
        try {
            CommandHandler.onEvent(context, eventName, extraKVInfo);
        } catch (Throwable throwable) {
            // Event reporting failures are ignored
        }
    }
}
