// Stand-in for the Cronet kernel's plug-in depend manager (holds the app's depend adapter for the plug-in); no registry serves it.
package org.chromium;

public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private volatile Object adapter;

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    public void a(Object adapter) {
        this.adapter = adapter;
    }

    public Object b() {
        return adapter;
    }
}
