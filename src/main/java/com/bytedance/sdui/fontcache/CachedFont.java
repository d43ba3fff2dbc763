/*
 * Holds the decoded glyphs of one font, keyed by glyph index, together with the two image values
 * and the hash that identify it. Glyphs arrive through addGlyph or by merging in another instance
 * with the same identity. updateCrc and getGlyphCount expose the set of indices, including those
 * stored as null, for building a cache summary.
 */
package com.bytedance.sdui.fontcache;

import android.graphics.Rect;
import android.util.SparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdui.codec.ChunkData;
import com.bytedance.sdui.serializedData.common.operations.Glyph;
import com.bytedance.sdui.serializedData.common.operations.IRect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.CRC32;

public final class CachedFont {
    // Glyphs keyed by glyph index; null where the glyph had no bounds or image.
    private final SparseArray<GlyphBitmap> glyphs;

    /**
     * Both image values are handed to every GlyphBitmap built here, and they must match for merge
     * to accept another font.
     */
    private final int imageMaxZero;
    private final int imageMinFF;
    private final int hash;

    CachedFont(int imageMaxZero, int imageMinFF, int hash) {
        MethodCollector.i(27205);
        this.glyphs = new SparseArray<>();

        this.imageMaxZero = imageMaxZero;
        this.imageMinFF = imageMinFF;
        this.hash = hash;
        MethodCollector.o(27205);
    }

    public int getHash() {
        return hash;
    }

    public void merge(CachedFont child) {
        // A mismatch in any of the three identity values drops the whole child. On success, child
        // entries replace existing ones: with glyphs {5} here and {5, 7} in the child, this ends
        // up holding the child's 5 and 7.
        if (!matches(child.imageMaxZero, child.imageMinFF, child.hash)) {
            TextLogger.logError("merge failed, " + this + " != " + child);
            return;
        }
        SparseArray<GlyphBitmap> childGlyphs = child.glyphs;
        for (int i = 0, size = childGlyphs.size(); i < size; ++i) {
            int key = childGlyphs.keyAt(i);
            GlyphBitmap value = childGlyphs.get(key);
            glyphs.put(key, value);
        }
    }

    /**
     * Creates a {@link GlyphBitmap} from the glyph and stores it under the glyph's index.
     */
    public void addGlyph(Glyph glyph) {
        int index = glyph.getIndex();
        int advance = glyph.getAdvance();

        IRect bounds = glyph.getBounds();
        if (bounds == null) {
            TextLogger.logError("no bound for glyph " + index + " in font " + hash);
            // The null entry still counts in getGlyphCount and in the CRC index list.
            glyphs.put(index, null);
            return;
        }
        ChunkData image = glyph.getImage();
        if (image == null) {
            TextLogger.logError("no image for glyph " + index + " in font " + hash);
            glyphs.put(index, null);
            return;
        }

        Rect bound = new Rect(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());


        byte[] buffer = image.getBytes();

        GlyphBitmap glyphBitmap = new GlyphBitmap(
                index, advance, imageMaxZero, imageMinFF, bound, buffer
        );
        glyphs.put(index, glyphBitmap);
    }

    public void updateCrc(CRC32 crc) {
        int size = glyphs.size();
        char[] buffer = new char[size];

        for (int i = 0; i < size; ++i) {
            // The cast keeps the low 16 bits, so index 70000 is written as 4464. Sorting
            // afterwards makes the bytes depend only on the set of truncated indices; indices 3
            // and 1 yield the bytes 01 00 03 00.
            buffer[i] = (char) glyphs.keyAt(i);
        }
        Arrays.sort(buffer);

        ByteBuffer byteBuffer = ByteBuffer.allocate(2 * size);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.asCharBuffer().put(buffer);
        crc.update(byteBuffer.array());
    }

    public boolean matches(int imageMaxZero, int imageMinFF, int hash) {
        return this.imageMaxZero == imageMaxZero && this.imageMinFF == imageMinFF && this.hash == hash;
    }

    public int getGlyphCount() {
        return glyphs.size();
    }

    @Override
    public String toString() {
        return String.format("Font{imageMaxZero=%d, imageMinFF=%d, hash=%08x}", imageMaxZero, imageMinFF, hash);
    }
}
