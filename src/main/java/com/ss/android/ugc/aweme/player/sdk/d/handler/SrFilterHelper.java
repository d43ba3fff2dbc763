package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.util.SparseIntArray;

import java.util.Map;

/** The checks that the super-resolution filters make of a play before they render through textures. */
public final class SrFilterHelper {
    private SrFilterHelper() {
    }

    /**
     * Whether the play decodes in hardware, as texture rendering needs: not when its decode type ("decode_type", the
     * PlayData's) is a software one, 4 or 6.
     */
    public static boolean isHardwareDecode(SparseIntArray intOptions, Map<String, Object> params) {
        Object decodeType = params == null ? null : params.get("decode_type");
        return !(decodeType instanceof Integer && ((Integer) decodeType == 4 || (Integer) decodeType == 6));
    }
}
