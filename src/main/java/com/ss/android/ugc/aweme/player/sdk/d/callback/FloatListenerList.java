package com.ss.android.ugc.aweme.player.sdk.d.callback;

import com.ss.android.ugc.playerkit.function.Consumer;

public class FloatListenerList extends CallbackList<Consumer<Float>>
        implements Consumer {
    public void publish(Float value) {
        forEachNonNull(consumer -> notifyConsumer(value, consumer));
    }

    private static void notifyConsumer(Float value, Consumer<Float> consumer) {
        consumer.accept(value);
    }

    /**
     * Passes the received value, cast to Float, on to every registered consumer.
     *
     * @param value The value to be passed on
     *
     * @see Consumer#accept(Object)
     */
    @Override
    public void accept(Object value) {
        // A value that is not a Float throws ClassCastException here, before any consumer runs. A
        // null value passes the cast and reaches the consumers as null.
        Float floatValue = (Float) value;
        publish(floatValue);
    }
}
