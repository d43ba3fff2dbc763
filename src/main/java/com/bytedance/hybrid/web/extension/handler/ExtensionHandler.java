package com.bytedance.hybrid.web.extension.handler;

import com.bytedance.hybrid.web.extension.BaseExtension;

/** One step of a host call's chain; an interceptor's default methods hand the call on to {@link #getNext()}. */
public abstract class ExtensionHandler {
    private ExtensionHandler next;

    /** The extension that registered this handler (null for the host's own step). */
    public abstract BaseExtension<?> getExtension();

    public ExtensionHandler getNext() {
        return next;
    }

    public void setNext(ExtensionHandler next) {
        this.next = next;
    }
}
