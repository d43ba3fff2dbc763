package com.bytedance.pia.core.api.session;

/** The life of one PIA page; released when the page goes away. */
public interface PiaSession {
    void release();
}
