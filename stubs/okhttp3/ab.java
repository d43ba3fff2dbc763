// Stand-in for OkHttp's RequestBody under its obfuscated name; hands on to okhttp3.RequestBody.
package okhttp3;

import java.io.IOException;

import okio.BufferedSink;

public class ab extends RequestBody {

    private final RequestBody body;

    ab(RequestBody body) {
        this.body = body;
    }

    /** content as UTF-8 (or the type's charset) under contentType. */
    public static ab a(x contentType, String content) {
        return new ab(RequestBody.create(contentType == null ? null : contentType.mediaType, content));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
