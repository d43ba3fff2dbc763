/*
 * Decodes half-precision floats, written as four hex digits each in a string, by rebuilding
 * single-precision bit patterns.
 */
package com.ss.android.ml;

public class HalfFloatCodec {

    /**
     * Exponent 126 with a zero mantissa is exactly 0.5f.
     */
    private static final float HALF = Float.intBitsToFloat(126 << 23);

    private static float halfToFloat(int hbits) {
        int mag = hbits & 0x7FFF;
        int sign = hbits & 0x8000;
        int exp = (hbits >>> 10) & 0x001F;
        int mantissa = hbits & 0x03FF;
        if (exp == 0) { // denormal or zero
            if (mantissa != 0) {
                // 0.5f with the mantissa in its lowest bits, minus 0.5f, gives mantissa * 2^-24
                float fmag = Float.intBitsToFloat(mantissa + (126 << 23)) - HALF;
                return sign != 0 ? -fmag : fmag;
            } else {
                mag = 0;
            }
        } else {
            // Shifts the 10-bit mantissa into the float's top mantissa bits: 0x3C00 becomes
            // 0x07800000, and adding 112<<23 gives 0x3F800000, or 1.0f.
            mag = (mag << 13);
            if (exp == 0x001F) {// Inf or NaN
                mag |= 0x7F800000;
            } else {
                mag += (127 - 15) << 23; // Re-bias the exponent
            }
        }
        mag |= sign << 16;
        return Float.intBitsToFloat(mag);
    }

    public static void decodeHalfFloats(String code, Float[] result, int max) {
        char code_char[] = new char[4];
        // Reads four hex digits per value, ignoring a partial tail and stopping at max; "3C00C000"
        // gives 1.0 and -2.0, and non-hex text makes parseInt throw.
        for(int i = 0; i < code.length() / 4 && i + 0 < max; i ++) {
            code.getChars(i * 4, (i + 1) * 4, code_char, 0);
            int code_num = Integer.parseInt(new String(code_char), 16);
            result[i] = halfToFloat(code_num);
        }
    }
}
