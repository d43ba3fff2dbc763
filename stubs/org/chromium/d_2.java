// Stand-in for the Cronet kernel's depend manager (holds the app's depend adapter); no registry serves it.
package org.chromium;

public final class d_2 {

    private static final d_2 INSTANCE = new d_2();

    private volatile Object adapter;

    private d_2() {
    }

    public static d_2 a() {
        return INSTANCE;
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }

    public Object getAdapter() {
        return adapter;
    }
}
