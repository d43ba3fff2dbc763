// Stand-in for the network library's host depend (what the host hands the library); no registry serves it.
package com.bytedance.ttnet;

import android.content.Context;

public interface d_2 {
    /** The application context. */
    Context a();
}
