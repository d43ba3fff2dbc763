// Stand-in for the device vendor's thumbnail feature (com.huawei.a.a.a.a.a_2, an obfuscated vendor SDK that no
// registry serves): a handle type only; the vendor's service is not on this device.
package com.huawei.a.a.a.a;

public class a_2 {
}
