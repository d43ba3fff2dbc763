// Stand-in for OkHttp's MediaType under its obfuscated name; hands on to okhttp3.MediaType.
package okhttp3;

public final class x {

    final MediaType mediaType;

    private x(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** The media type that text names, or null when text is not one. */
    public static x b(String text) {
        MediaType parsed = MediaType.parse(text);
        return parsed == null ? null : new x(parsed);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
