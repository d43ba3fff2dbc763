// Stand-in for RxJavaPlugins under its obfuscated name io.reactivex.e.a_2: hands on to
// io.reactivex.plugins.RxJavaPlugins.
package io.reactivex.e;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    /** setErrorHandler: the handler of errors that RxJava cannot deliver. */
    public static void a(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
