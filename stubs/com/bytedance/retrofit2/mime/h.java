// Stand-in for the network library's typed input (a response or request body that can be read); no registry serves it.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface h {
    /** The mime type, or null. */
    String b();

    /** The length in bytes, or -1 when unknown. */
    long c() throws IOException;

    /** The bytes as a stream; a failure to open it is an UncheckedIOException. */
    InputStream ay_();
}
