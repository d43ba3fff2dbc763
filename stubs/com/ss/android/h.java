// Stand-in for the account SDK's request record (what was asked: max body length, url, headers); no registry serves it.
package com.ss.android;

import java.util.List;

public final class h {

    public final int maxLength;
    public final String url;
    public final List<g> headers;

    public h(int maxLength, String url, List<g> headers) {
        this.maxLength = maxLength;
        this.url = url;
        this.headers = headers;
    }
}
