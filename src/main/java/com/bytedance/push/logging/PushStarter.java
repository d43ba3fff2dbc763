/*
 * Starts push initialization only when the given context belongs to the message process. In any
 * other process, start does nothing beyond the MethodCollector calls.
 */
package com.bytedance.push.logging;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.message.util.MessageProcessUtils;
import com.ss.android.pushmanager.init.PushInitializer;

public class PushStarter {

    public static void start(Context application) {
        MethodCollector.i(34794);
        if (MessageProcessUtils.isMessageProcess(application)) {
            PushInitializer.start(application);
        }
        MethodCollector.o(34794);
    }

}
