package com.google.android.gms.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    public static abstract class a_3 extends com.google.android.gms.internal.b.b_2 implements a_2 {

        public a_3() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder. A binder that yields a local a_2 is used directly; any
         * other binder is wrapped in a new c_2 proxy.
         */
        public static a_2 a(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return queryLocalInterface instanceof a_2 ? (a_2) queryLocalInterface : new c_2(iBinder);
        }
    }
}
