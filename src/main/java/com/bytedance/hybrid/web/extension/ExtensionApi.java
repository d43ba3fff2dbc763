package com.bytedance.hybrid.web.extension;

/** The kinds of extension a web container takes. */
public interface ExtensionApi {
    /** An extension of the web view (its calls and its client's). */
    interface ViewExtension extends ExtensionMarker {
    }
}
