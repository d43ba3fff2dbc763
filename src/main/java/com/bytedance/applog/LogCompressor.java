package com.bytedance.applog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.zip.GZIPOutputStream;

/** Compresses a log body with gzip before it is encrypted and sent. */
public class LogCompressor {

    /** The gzipped body, or null when it can't be written. */
    public CompressResult compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(32, data.length / 2));
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return null;
        }
        return new CompressResult(out.toByteArray(), Collections.singletonMap("log-encode-type", "gzip"));
    }
}
