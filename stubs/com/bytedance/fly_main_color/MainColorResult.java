// Stand-in for the main-colour extraction library's result (com.bytedance.fly_main_color; served by
// no registry): the main colours found, most common first.
package com.bytedance.fly_main_color;

public class MainColorResult {
    private final int[] colors;

    MainColorResult(int[] colors) {
        this.colors = colors;
    }

    public int[] mainColors() {
        return colors.clone();
    }
}
