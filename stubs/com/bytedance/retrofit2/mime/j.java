// Stand-in for the network library's typed string (UTF-8 text as a body or a form part); no registry serves it.
package com.bytedance.retrofit2.mime;

import java.nio.charset.StandardCharsets;

public class j extends f {
    public j(String text) {
        super("text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
