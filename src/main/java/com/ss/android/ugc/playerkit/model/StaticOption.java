package com.ss.android.ugc.playerkit.model;

/** One engine option set once: its key, its type (1 int, 2 long, 4 string, 5 json) and value. */
public class StaticOption {
    public int key;
    public int type;
    private Object value;

    public StaticOption(int key, int type, Object value) {
        this.key = key;
        this.type = type;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
