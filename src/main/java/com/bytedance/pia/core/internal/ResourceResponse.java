/*
 * Value holder for a loaded resource's response metadata and body stream, implementing
 * PiaResourceSource with getters that just return the public final fields. The constructor fills
 * gaps: a null or empty mime type becomes "text/html", charset the platform default, encoding the
 * empty string, and null headers an empty HashMap. fromResource copies another source field by
 * field after normalizing its charset.
 */
package com.bytedance.pia.core.internal;

import com.bytedance.pia.core.api.resource.LoadFrom;
import com.bytedance.pia.core.api.resource.PiaResourceSource;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class ResourceResponse implements PiaResourceSource {
    private static final String DEFAULT_CHARSET = Charset.defaultCharset().name();
    public final String mimeType;
    public final String charset;
    public final int statusCode;
    public final String encoding;
    public final Map<String, String> headers;
    public final LoadFrom loadFrom;
    public final InputStream body;

    public ResourceResponse(String mimeType, String charset, int statusCode, String encoding,
                            Map<String, String> headers, LoadFrom loadFrom, InputStream body) {
        this.mimeType = valueOrDefault(mimeType, "text/html");
        this.charset = valueOrDefault(charset, DEFAULT_CHARSET);
        this.statusCode = statusCode;
        this.encoding = valueOrDefault(encoding, "");
        if (headers == null) {
            this.headers = new HashMap<>();
        } else {
            // A non-null map is kept as given rather than copied, so later changes by the caller
            // show through.
            this.headers = headers;
        }
        this.loadFrom = loadFrom;
        // The body stream is stored as given and not read here.
        this.body = body;
    }

    public static ResourceResponse fromResource(PiaResourceSource resource) {
        String charset = Charset.defaultCharset().name();
        try {
            // Charset.forName canonicalizes aliases, e.g. "utf8" becomes "UTF-8"; a null, unknown
            // or illegal name throws and the platform default set above is kept.
            charset = Charset.forName(resource.getCharset()).name();
        } catch (Throwable ignored) {
        }
        return new ResourceResponse(resource.getMimeType(),
                charset,
                resource.getStatusCode(),
                resource.getEncoding(),
                resource.getHeaders(),
                resource.getLoadFrom(),
                resource.getBody());
    }

    private String valueOrDefault(String value, String defaultValue) {
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getCharset() {
        return charset;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public LoadFrom getLoadFrom() {
        return loadFrom;
    }

    @Override
    public InputStream getBody() {
        return body;
    }

}
