package com.ss.android.socialbase.downloader.chain;

import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.util.List;

/**
 * The steps of a run, one after another.
 */
public interface Chain {
    /** Sees, and may change, the headers of every request before it is sent. */
    HeaderInterceptor headerInterceptor = new HeaderInterceptor();

    void proceed();

    void finish();

    class HeaderInterceptor {
        /**
         * Offsets count the bytes of the file itself, so a request asks for them unencoded unless
         * it names an encoding of its own.
         */
        public void intercept(List<HttpHeader> headers) {
            for (HttpHeader header : headers) {
                if ("Accept-Encoding".equalsIgnoreCase(header.getName())) {
                    return;
                }
            }
            headers.add(new HttpHeader("Accept-Encoding", "identity"));
        }
    }
}
