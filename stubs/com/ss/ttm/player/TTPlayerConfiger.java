// Stand-in for the native player's global configuration (com.ss.ttm.player.TTPlayerConfiger; served
// by no registry): keeps the values set by key, as the player kit sets them by reflection.
package com.ss.ttm.player;

import android.util.SparseIntArray;

public class TTPlayerConfiger {
    private static final SparseIntArray values = new SparseIntArray();

    private static synchronized void setValue(int key, int value) {
        values.put(key, value);
    }
}
