// Stand-in for the main-colour extraction library's request (com.bytedance.fly_main_color; served by
// no registry): the bitmap whose main colours are wanted.
package com.bytedance.fly_main_color;

import android.graphics.Bitmap;

public class MainColorRequest {
    final Bitmap bitmap;

    public MainColorRequest(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
