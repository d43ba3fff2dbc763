// Stand-in for the effect SDK's message center (MessageCenter): the native effect engine posts its messages to the
// listeners kept here; that engine is not here, so no message is posted.
package com.bef.effectsdk.message;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageCenter {
    private static final CopyOnWriteArrayList<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private MessageCenter() {
    }

    public interface Listener {
        void onMessageReceived(int type, int arg1, int arg2, String arg3);
    }

    public static void addListener(Listener listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }
}
