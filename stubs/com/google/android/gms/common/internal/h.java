// Stand-in for Play Services' GmsLogger (obfuscated name h): a logger for one tag.
package com.google.android.gms.common.internal;

public final class h {

    private final String tag;

    public h(String tag) {
        this.tag = tag;
    }
}
