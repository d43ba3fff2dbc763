// Stand-in for the network library's multipart typed output (named parts in one multipart/form-data body); no registry serves it. OkHttp's MultipartBody writes it.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

public class e implements i {

    private final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private MultipartBody body;

    /** Adds the part under name; the part's own file name, if any, goes with it. */
    public void a(String name, final i part) {
        final MediaType type = part.b() == null ? null : MediaType.parse(part.b());
        RequestBody partBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() throws IOException {
                return part.c();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                part.a(sink.outputStream());
            }
        };
        synchronized (this) {
            builder.addFormDataPart(name, part.a(), partBody);
            body = null;
        }
    }

    private synchronized MultipartBody body() {
        if (body == null) {
            body = builder.build();
        }
        return body;
    }

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return body().contentType().toString();
    }

    @Override
    public long c() throws IOException {
        return body().contentLength();
    }

    @Override
    public void a(OutputStream out) throws IOException {
        Buffer buffer = new Buffer();
        body().writeTo(buffer);
        buffer.writeTo(out);
    }
}
