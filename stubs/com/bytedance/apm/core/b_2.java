// Stand-in for the APM SDK's source of values that change while the app runs (outside code, no registry serves
// it): the request header map, the session and the token's expiry, which the app hands it.
package com.bytedance.apm.core;

import java.util.Map;

public interface b_2 {
    Map<String, String> a();

    String b();

    long c();
}
