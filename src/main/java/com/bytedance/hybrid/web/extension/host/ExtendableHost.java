package com.bytedance.hybrid.web.extension.host;

/** A host whose calls extensions may intercept (a WebView, its client). */
public interface ExtendableHost {
    ExtendableContext getExtendableContext();
}
