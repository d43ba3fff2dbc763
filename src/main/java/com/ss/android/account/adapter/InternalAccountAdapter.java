/*
 * Fills the static a_2.h registry with one handler per third-party login key, after first calling
 * i.a(), then logs that init ran. Each key gets a freshly built handler object, and the "_v2" keys
 * reuse the handler classes of their plain keys.
 */
package com.ss.android.account.adapter;

import android.content.Context;

import com.bytedance.sdk.account.e.i;
import com.bytedance.sdk.account.platform.a_2;
import com.bytedance.sdk.account.platform.b_2;
import com.bytedance.sdk.account.platform.e;
import com.bytedance.sdk.account.platform.o;
import com.bytedance.sdk.account.platform.p;
import com.bytedance.sdk.account.platform.r;
import com.bytedance.sdk.account.platform.u;
import com.bytedance.sdk.account.platform.v;
import com.bytedance.sdk.account.platform.w;
import com.ss.android.d_2;

public class InternalAccountAdapter {
    public static void init(Context context) {
        i.a();
        // Register a handler for each third-party login platform
        a_2.h.put("weixin", new v.a_2());
        a_2.h.put("qzone_sns", new o.a_2());
        a_2.h.put("sina_weibo", new u.a_2());
        a_2.h.put("aweme", new b_2.a_2());
        a_2.h.put("toutiao", new r.a_2());
        // "aweme_v2" gets a separate new instance of the same b_2.a_2 class used for "aweme", and
        // "toutiao_v2" below does the same with r.a_2.
        a_2.h.put("aweme_v2", new b_2.a_2());
        a_2.h.put("toutiao_v2", new r.a_2());
        a_2.h.put("taptap", new p.a_2());
        a_2.h.put("live_stream", new e.a_2());
        a_2.h.put("video_article", new w.a_2());
        d_2.b("InternalAccountAdapter", "call init");
    }
}
