// Stand-in for the account SDK's header (one name and value of a request or response); no registry serves it.
package com.ss.android;

public final class g {

    private final String name;
    private final String value;

    public g(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() {
        return name;
    }

    public String b() {
        return value;
    }
}
