// Stand-in for the BdTuring verification SDK's second-check dialog helper (sign-in verification service, not
// rebuilt): a(activity, text) shows a waiting dialog, a() hides it; the SMS and password checks and their hosts.
package com.bytedance.bdturing.twiceverify;

import android.app.Activity;

import java.util.HashMap;

public interface b_2 {
    void a();

    void a(Activity activity, String text);

    void a(HashMap<String, String> params, a_2 callback);

    String b();

    void b(HashMap<String, String> params, a_2 callback);

    String c();

    /** The answer of a second check. */
    interface a_2 {
    }
}
