// Stand-in for the main-colour extraction library (com.bytedance.fly_main_color; served by no
// registry): hands on to AndroidX Palette, whose swatches ordered by population are the main colours.
package com.bytedance.fly_main_color;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

public final class FlyMainColor {
    private FlyMainColor() {
    }

    public static MainColorResult extract(MainColorRequest request) {
        if (request == null || request.bitmap == null || request.bitmap.isRecycled()) {
            return new MainColorResult(new int[0]);
        }
        List<Palette.Swatch> swatches = new ArrayList<>(Palette.from(request.bitmap).generate().getSwatches());
        swatches.sort((a, b) -> Integer.compare(b.getPopulation(), a.getPopulation()));
        int[] colors = new int[swatches.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = swatches.get(i).getRgb();
        }
        return new MainColorResult(colors);
    }
}
