// Stand-in for the common library's API answer check under its obfuscated name (outside code, no registry serves
// it): a(answer) is whether a server's JSON answer reports success, its "message" being "success".
package com.ss.android.common;

import org.json.JSONObject;

public final class a_2 {
    private a_2() {
    }

    public static boolean a(JSONObject answer) {
        return answer != null && "success".equals(answer.optString("message"));
    }
}
