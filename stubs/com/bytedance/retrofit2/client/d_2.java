// Stand-in for the network library's raw call (one client request, run once); no registry serves it.
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface d_2 {
    /** Runs the request and gives its raw response, whatever its status. */
    c_2 a() throws IOException;
}
