package com.bytedance.applog;

import android.util.Pair;

/**
 * The account SDK's side of applog: who is signed in.
 */
public interface IBDAccountCallback {
    /** The odin (anonymous) id first, the signed-in user's id second (0 or less: signed out). */
    Pair<Long, Long> getOdinUserInfo();
}
