// Stand-in for the device vendor's vip-thread client (com.huawei.a.a.b.a.a.a_2, an obfuscated vendor SDK that no
// registry serves): the vendor's boost service is not on this device, so registration fails and nothing is boosted.
package com.huawei.a.a.b.a.a;

public class a_2 {

    /** Registers the app's package with the service; false, as the service is not here. */
    public boolean a(String pkg) {
        return false;
    }

    /** Marks threads as vip threads. */
    public void a(long[] tids) {
    }

    /** Unmarks vip threads. */
    public void b(long[] tids) {
    }

    /** Reports a scene's status. */
    public void a(int scene, int status) {
    }
}
