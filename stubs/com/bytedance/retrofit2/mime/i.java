// Stand-in for the network library's typed output (a request body that can be written); no registry serves it.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface i {
    /** The file name of a multipart part, or null. */
    String a();

    /** The mime type, or null. */
    String b();

    /** The length in bytes, or -1 when unknown. */
    long c() throws IOException;

    /** Writes the bytes to out. */
    void a(OutputStream out) throws IOException;
}
