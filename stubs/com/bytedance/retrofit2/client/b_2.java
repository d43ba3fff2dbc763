// Stand-in for the network library's header (one name and value of a request or response); no registry serves it.
package com.bytedance.retrofit2.client;

public final class b_2 {

    private final String name;
    private final String value;

    public b_2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() {
        return name;
    }

    public String b() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
