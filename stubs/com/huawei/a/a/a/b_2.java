// Stand-in for the device vendor's feature manager (com.huawei.a.a.a.b_2, an obfuscated vendor SDK that no registry
// serves): the vendor's service is not on this device, so there is no manager.
package com.huawei.a.a.a;

import android.content.Context;

public class b_2 {

    /** The manager of the vendor's service; null, as the service is not here. */
    public static b_2 a(Context context) {
        return null;
    }

    /** The feature of the given type. */
    public Object a(int type) {
        return null;
    }
}
