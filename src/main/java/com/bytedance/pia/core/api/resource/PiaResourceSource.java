package com.bytedance.pia.core.api.resource;

import java.io.InputStream;
import java.util.Map;

/** A loaded resource of a PIA page, as the web view gets it. */
public interface PiaResourceSource {
    String getMimeType();

    String getCharset();

    int getStatusCode();

    String getEncoding();

    Map<String, String> getHeaders();

    LoadFrom getLoadFrom();

    InputStream getBody();
}
