// Stand-in for the account SDK's third-party platform registry (sign-in, not rebuilt): h maps a platform's name
// ("weixin", "aweme", ...) to the SDK's handler of its sign-in answers; no platform sign-in runs here.
package com.bytedance.sdk.account.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    public static final Map<String, Object> h = new ConcurrentHashMap<>();

    private a_2() {
    }
}
