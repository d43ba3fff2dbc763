package com.bytedance.sdui.fontcache;

import android.graphics.Rect;

/**
 * One cached glyph of a font: its index, advance and bounds, and its image (one alpha byte a
 * pixel, quantized by the font's two image values).
 */
final class GlyphBitmap {
    final int index;
    final int advance;
    final int imageMaxZero;
    final int imageMinFF;
    final Rect bounds;
    final byte[] image;

    GlyphBitmap(int index, int advance, int imageMaxZero, int imageMinFF, Rect bounds, byte[] image) {
        this.index = index;
        this.advance = advance;
        this.imageMaxZero = imageMaxZero;
        this.imageMinFF = imageMinFF;
        this.bounds = bounds;
        this.image = image;
    }
}
