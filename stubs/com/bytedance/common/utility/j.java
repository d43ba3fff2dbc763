// Stand-in for the common utility library's StringUtils under its obfuscated name (outside code, no registry
// serves it); hands on to StringUtils.
package com.bytedance.common.utility;

public final class j {
    private j() {
    }

    public static boolean a(String s) {
        return StringUtils.isEmpty(s);
    }
}
