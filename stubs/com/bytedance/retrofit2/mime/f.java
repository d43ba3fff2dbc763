// Stand-in for the network library's typed byte array (bytes with a mime type, readable and writable); no registry serves it.
package com.bytedance.retrofit2.mime;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class f implements h, i {

    private final String mimeType;
    private final byte[] bytes;
    private final String fileName;

    public f(String mimeType, byte[] bytes) {
        this(mimeType, bytes, null);
    }

    public f(String mimeType, byte[] bytes, String fileName) {
        if (bytes == null) {
            throw new NullPointerException("bytes");
        }
        // A null mime type stays null here, unlike the library's typed byte array, which turns it
        // into "application/unknown".
        this.mimeType = mimeType;
        this.bytes = bytes;
        this.fileName = fileName;
    }

    @Override
    public String a() {
        return fileName;
    }

    @Override
    public String b() {
        return mimeType;
    }

    @Override
    public long c() {
        return bytes.length;
    }

    @Override
    public InputStream ay_() {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void a(OutputStream out) throws IOException {
        out.write(bytes);
    }
}
