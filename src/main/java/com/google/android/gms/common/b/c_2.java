package com.google.android.gms.common.b;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class c_2 {
    private static final c_2 a;
    private b_2 b = null;

    static {
        MethodCollector.i(21429);
        a = new c_2();
        MethodCollector.o(21429);
    }

    public static b_2 a(Context context) {
        MethodCollector.i(21428);
        b_2 inspector = a.b(context);
        MethodCollector.o(21428);
        return inspector;
    }
    
    /**
     * Created once on the first call and reused, so later contexts are ignored. The application
     * context is preferred, so a short-lived context is not retained. The given context is used
     * only when that is null.
     */
    public final synchronized b_2 b(Context context) {
        if (this.b == null) {
            b_2 packageInspector;
            if (context.getApplicationContext() != null) {
                packageInspector = new b_2(context.getApplicationContext());
            } else {
                packageInspector = new b_2(context);
            }
            this.b = packageInspector;
        }
        return this.b;
    }
}
