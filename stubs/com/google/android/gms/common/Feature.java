// Stand-in for Play Services' Feature: a named, versioned capability a service offers.
package com.google.android.gms.common;

public class Feature {

    private final String name;
    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + ":" + version;
    }
}
