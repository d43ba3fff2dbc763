/*
 * Holds one string decoded once, when the class is initialized, and returns that same string on
 * every call.
 */
package app.metrics;

public class DecodedConstants {

    private static final String decodedValue = (String) StringDecoder.decode(0x01000001, 0, 0, "", new byte[]{});

    public static String getDecodedValue() {
        return decodedValue;
    }
}
