/*
 * Maps one input value to a result value.
 */
package com.ss.android.ugc.playerkit.function;

public interface Function<T, R> {
    R apply(T t);
}
