package com.bytedance.hybrid.web.extension;

/** The kinds of extension a loader sorts its classes by. */
public interface ExtensionType {
    interface Primary {
    }

    interface Secondary {
    }
}
