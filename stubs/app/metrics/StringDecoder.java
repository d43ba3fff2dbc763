// Stand-in for the string obfuscator's runtime decoder (outside code, no registry serves it). The
// first commit's calls carry empty payloads and the rules forbid decoding hidden strings, so it
// decodes nothing: every call gives null.
package app.metrics;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static Object decode(int id, int a, int b, String key, byte[] payload) {
        return null;
    }
}
