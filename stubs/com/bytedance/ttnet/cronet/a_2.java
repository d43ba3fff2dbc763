// Stand-in for the network library's store-region holder under its obfuscated name: the store country code that the
// native kernel takes from the server's answers (b) and where it came from (c). No kernel runs here, so none is known.
package com.bytedance.ttnet.cronet;

public final class a_2 {
    public static String b() {
        return "";
    }

    public static String c() {
        return "";
    }
}
