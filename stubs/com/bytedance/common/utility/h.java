// Stand-in for the common utility library's network client base (obfuscated name h); its request options a_2.
package com.bytedance.common.utility;

public abstract class h {

    /** Request options: a = add the common parameters. */
    public static class a_2 {
        public boolean a;
    }
}
