/*
 * Decodes tagged records from a DataReader into Glyph, IRect and GlyphList objects. Each parser
 * reads tags in a loop, maps each tag to a field number through TagUtils and stores the matching
 * value. The loop stops only when a whole tag of 0 is read. Nested records are read as one field
 * and then parsed through their own reader. This is how parseGlyphList calls parseGlyph for each
 * entry, and how parseGlyph calls parseRect for the bounds.
 */
package com.bytedance.sdui;

import com.bytedance.sdui.codec.DataReader;
import com.bytedance.sdui.codec.TagUtils;
import com.bytedance.sdui.serializedData.common.operations.Glyph;
import com.bytedance.sdui.serializedData.common.operations.GlyphList;
import com.bytedance.sdui.serializedData.common.operations.IRect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlyphDecoder {

    public static Glyph parseGlyph(DataReader reader) throws IOException {
        int fieldNumber;
        Glyph glyph = new Glyph();
        int tag = -1;
        // The tag starts at -1, so at least one tag is always read; the loop ends only when
        // readTag returns 0.
        while (tag != 0) {
            tag = reader.readTag();
            fieldNumber = TagUtils.getFieldNumber(tag);
            switch (fieldNumber) {
                // A nonzero tag whose field number is 0 does nothing and does not end the loop.
                case 0:
                    break;
                case 1:
                    glyph.setIndex(reader.readValue());
                    break;
                case 2:
                    glyph.setAdvance(reader.readValue());
                    break;
                case 3:
                    // The bounds arrive as an embedded record, so the field is turned into a
                    // separate reader and decoded by parseRect.
                    IRect value = parseRect(reader.readField().toReader());
                    glyph.setBounds(value);
                    break;
                case 4:
                    // The image is kept as the raw field result and is not decoded here.
                    glyph.setImage(reader.readField());
                    break;
                // Reading the whole field, even though its value is dropped, moves the reader past
                // it so the next readTag starts on a tag.
                default:
                    // skip unknown field
                    reader.readField();
                    break;
            }
        }
        return glyph;
    }

    public static IRect parseRect(DataReader reader) throws IOException {
        int fieldNumber;
        IRect glyph = new IRect();
        int tag = -1;
        while (tag != 0) {
            tag = reader.readTag();
            fieldNumber = TagUtils.getFieldNumber(tag);
            switch (fieldNumber) {
                case 0:
                    break;
                case 1:
                    glyph.setLeft(reader.readInt());
                    break;
                case 2:
                    glyph.setTop(reader.readInt());
                    break;
                case 3:
                    glyph.setRight(reader.readInt());
                    break;
                case 4:
                    glyph.setBottom(reader.readInt());
                    break;
                default:
                    // skip unknown field
                    reader.readField();
                    break;
            }
        }
        return glyph;
    }

    public static GlyphList parseGlyphList(DataReader reader) throws IOException {
        int fieldNumber;
        GlyphList glyph = new GlyphList();
        List<Glyph> glyphValues = null;
        int tag = -1;
        while (tag != 0) {
            tag = reader.readTag();
            fieldNumber = TagUtils.getFieldNumber(tag);
            switch (fieldNumber) {
                case 0:
                    break;
                case 1:
                    // The list is created only when the first entry appears, so a record with no
                    // field 1 leaves the glyphs null rather than empty.
                    if (glyphValues == null) {
                        glyphValues = new ArrayList<>();
                    }
                    Glyph value = parseGlyph(reader.readField().toReader());
                    glyphValues.add(value);
                    // Here continue and break both go back to the loop check, so entries keep the
                    // order they were read in.
                    continue;
                default:
                    // skip unknown field
                    reader.readField();
                    break;
            }
        }
        glyph.setGlyphs(glyphValues);
        return glyph;
    }
}
