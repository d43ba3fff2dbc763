/*
 * Describes a response payload by its content type, its length, which can throw IOException, and a
 * stream for reading it.
 */
package com.bytedance.rpc.transport;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseBody {

    /**
     * 返回response类型
     * @return ContentType
     */
    String getContentType();

    long getContentLength() throws IOException;

    InputStream openStream();

}
