// Stand-in for the BdTuring verification SDK's challenge callback (sign-in verification service, not rebuilt):
// a(code, result) when the user passed it, b(code, result) when not.
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface c_2 {
    void a(int code, JSONObject result);

    void b(int code, JSONObject result);
}
