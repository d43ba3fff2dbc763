// Stand-in for the network library's typed file (a file with a mime type, readable and writable); no registry serves it.
package com.bytedance.retrofit2.mime;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class g implements h, i {

    private final String mimeType;
    private final File file;

    public g(String mimeType, File file) {
        if (file == null) {
            throw new NullPointerException("file");
        }
        this.mimeType = mimeType;
        this.file = file;
    }

    @Override
    public String a() {
        return file.getName();
    }

    @Override
    public String b() {
        // A null mime type becomes "application/octet-stream" here, unlike the library's typed
        // file, which throws a NullPointerException for it.
        return mimeType != null ? mimeType : "application/octet-stream";
    }

    @Override
    public long c() {
        return file.length();
    }

    @Override
    public InputStream ay_() {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void a(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
