// Stand-in for the video-editing SDK's effect command (under its obfuscated name); no registry serves it.
package com.ss.android.vesdk.entities;

/** An effect command: an algorithm switch (kind and value), or the paths of the models to load with their keys. */
public class a {
    public final int kind;
    public final int value;
    public final String[] paths;
    public final String[] keys;

    private a(int kind, int value, String[] paths, String[] keys) {
        this.kind = kind;
        this.value = value;
        this.paths = paths;
        this.keys = keys;
    }

    public static a a(int kind, int value) {
        return new a(kind, value, null, null);
    }

    public static a a(String[] paths, String[] keys) {
        return new a(0, 0, paths, keys);
    }
}
