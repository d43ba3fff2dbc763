/*
 * Callback that takes one value and returns nothing.
 */
package com.ss.android.ugc.playerkit.function;

public interface Consumer<T> {
    void accept(T t);
}
