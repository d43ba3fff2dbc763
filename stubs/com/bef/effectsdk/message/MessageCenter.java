// Stand-in for the effect SDK's message center (MessageCenter): the native effect engine posts its messages to the
// listeners kept here (weakly, so a control that no one releases can still be finalized); that engine is not here, so
// no message is posted.
package com.bef.effectsdk.message;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class MessageCenter {
    private static final Set<Listener> LISTENERS = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private MessageCenter() {
    }

    public interface Listener {
        void onMessageReceived(int type, int arg1, int arg2, String arg3);
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }
}
